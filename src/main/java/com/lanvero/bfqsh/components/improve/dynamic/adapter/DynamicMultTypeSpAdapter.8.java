package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {


    ClipboardManager myClipboard;

    private OnCancelFocusListener onCancelFocusListener;

    private OnFocusListener onFocusListener;

    private OnOptionsClickListener onOptionsClickListener;

    private OnPriseClickListener onPriseClickListener;


    /**
     * Binds one feed item to a HolderNiepic row: author header, follow and chat buttons, text with
     * tappable links, supply and demand blocks, location, counters and image grid. The holder may
     * be recycled, so each view's visibility and text is set on every bind. The listeners capture
     * i and dynamicMultiple from this bind.
     */
    public void bindData2NiepicHolder(final HolderNiepic niepic, final int i, final DynamicMultiple dynamicMultiple) {

        /**
         * 聊天部分
         */

        niepic.tvChat.setOnClickListener(v -> {
            // Chat opens only when the user is logged in, the circle's VIP, blacklist,
            // verification and work flags pass checkCircleTalkPermission, and the author is not
            // the current user.
            if (AccountManager.getInstance().isLogin(context)){
                if (AccountManager.getInstance().checkCircleTalkPermission(context,dynamicMultiple.getBusinessCircle()
                        .isHasVipSystemFlag(), dynamicMultiple.getBusinessCircle().isVipFlag(),
                        dynamicMultiple.getBusinessCircle().isBlackFlag(), dynamicMultiple.getBusinessCircle()
                                .isUserVerifyFlag(), dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {

                    if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", 4);
                        return;
                    }

                    // The cast requires the adapter's context to be an Activity. The link, avatar
                    // and gallery handlers rely on the same context.
                    ChatActivity.launch((Activity) context,dynamicMultiple.getUser().getUniqueId());
                }

            }
        });


        // A non-empty token counts as logged in. On the user's own post the options icon is
        // hidden. A logged-out user always sees it.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo()
                    .getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                niepic.ivNoIntres.setVisibility(View.GONE);
            } else {
                niepic.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            niepic.ivNoIntres.setVisibility(View.VISIBLE);
        }



        niepic.ivNoIntres.setOnClickListener((View v) -> {
            onOptionsClickListener.onOption(i, dynamicMultiple, v);

        });


        // The same token check hides chat and follow on the user's own posts. Logged-out users
        // still see both buttons.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo()
                    .getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                niepic.tvChat.setVisibility(View.GONE);
                niepic.tvFocus.setVisibility(View.GONE);

            } else {
                niepic.tvChat.setVisibility(View.VISIBLE);
                niepic.tvFocus.setVisibility(View.VISIBLE);

            }
        } else {
            niepic.tvChat.setVisibility(View.VISIBLE);
            niepic.tvFocus.setVisibility(View.VISIBLE);
        }

        // The clipboard manager is fetched on each bind. All copy handlers below use it.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);


        // The likeType values map to the button as follows. 0, -1 and 3 offer "+ 关注". 2 and 4 show
        // the followed state, and a tap cancels the follow. 1 marks the author as the user, so a
        // tap only shows a message.
        if (dynamicMultiple.getUser().getLikeType() == 0 ||
                dynamicMultiple.getUser().getLikeType() == (-1)
                || dynamicMultiple.getUser().getLikeType() == 3) {
            niepic.tvFocus.setText("+ 关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            niepic.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(dynamicMultiple, i);

            });
        }
        if (dynamicMultiple.getUser().getLikeType() == 2) {
            niepic.tvFocus.setText("已关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            niepic.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(dynamicMultiple, i);

            });
        }
        if (dynamicMultiple.getUser().getLikeType() == 4) {
            niepic.tvFocus.setText("互相关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            niepic.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(dynamicMultiple, i);

            });
        }
        // For type 1 the text looks like follow but is greyed out, and the click never calls
        // onFocusListener.
        if (dynamicMultiple.getUser().getLikeType() == 1) {
            niepic.tvFocus.setText("+ 关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            niepic.tvFocus.setOnClickListener(v -> {

                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }

        String s = dynamicMultiple.getContent();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(s);
        // Each Patterns.WEB_URL match in the content becomes a touchable span. The matched text is
        // captured per span, so each span opens its own URL in WebCommonActivity.
        Matcher matcher = Patterns.WEB_URL.matcher(s);
        while (matcher.find()) {
            final String group = matcher.group();
            QMUITouchableSpan span = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,group);

                }
            };

            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes on the span, and
            // text inserted at its end does not.
            stringBuilder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The compiler is set before setText so that emoji codes in the spanned text are parsed by
        // the QQ face manager.
        niepic.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        niepic.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        niepic.qmuiqqFaceView.setText(stringBuilder);
        niepic.qmuiqqFaceView.setMoreActionText(" 查看全文");
        niepic.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        niepic.qmuiqqFaceView.setOnLongClickListener(v -> {

            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();

                // This copies from data.get(i) when "复制" is tapped, not from the captured
                // dynamicMultiple, so it reads whatever the adapter list holds at index i at that
                // moment.
                ClipData clip = ClipData.newPlainText("text", data.get(i).getContent());
                myClipboard.setPrimaryClip(clip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();

            return true;
        });



        // A tap on the body text acts like a tap on the row. A long tap opens the copy menu
        // instead.
        niepic.qmuiqqFaceView.setOnClickListener((v) -> {
            onItemClickListener.onItemClick(i, niepic.getItemId());
        });




        niepic.ivHead.setOnClickListener(v -> {
           UserPageActivity.launch((Activity) context,dynamicMultiple.getUser().getUniqueId());

        });

        niepic.tvName.setText(dynamicMultiple.getUser().getNickname());


        // The avatar is decoded at 300×300 and cached in both its source and transformed forms.
        // The placeholder is a colour resource value.
        Glide.with(context)
                .load(dynamicMultiple.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(niepic.ivHead);

        // Only verifyStatus 2 shows the two real-name badges. Every other value hides them.
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            niepic.ivReal.setVisibility(View.VISIBLE);
            niepic.ivReal1.setVisibility(View.VISIBLE);
        } else {
            niepic.ivReal.setVisibility(View.GONE);
            niepic.ivReal1.setVisibility(View.GONE);
        }

        // The work badge appears only together with a company name. circleWorkVerify 2 selects the
        // verified icon, and any other value selects the unverified one.
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())) {
            niepic.tvCompany.setVisibility(View.VISIBLE);
            niepic.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());
            niepic.ivWork.setVisibility(View.VISIBLE);
            if (dynamicMultiple.getUser().getCircleWorkVerify() == 2) {
                niepic.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                niepic.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }

        } else {
            niepic.ivWork.setVisibility(View.GONE);
            niepic.tvCompany.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())) {
            niepic.tvJob.setVisibility(View.VISIBLE);
            niepic.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
        } else {
            niepic.tvJob.setVisibility(View.GONE);
        }


        niepic.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));

        /**
         * 供，需行
         */

        if (TextUtils.isEmpty(dynamicMultiple.getSupplyInfo())) {
            niepic.llSupply.setVisibility(View.GONE);
        } else {
            niepic.llSupply.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(dynamicMultiple.getDemandInfo())) {
            niepic.llDmand.setVisibility(View.GONE);
        } else {
            niepic.llDmand.setVisibility(View.VISIBLE);
        }


        niepic.tvGong.setText(dynamicMultiple.getSupplyInfo());
        niepic.tvXu.setText(dynamicMultiple.getDemandInfo());


        niepic.tvGong.setOnLongClickListener(v -> {

            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();


                // This reads data.get(i) at tap time, the same way as the content copy above.
                ClipData clip = ClipData.newPlainText("text", data.get(i).getSupplyInfo());
                myClipboard.setPrimaryClip(clip);

                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            }).show();

            return true;
        });

        niepic.tvXu.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();


                ClipData clip = ClipData.newPlainText("text", data.get(i).getDemandInfo());
                myClipboard.setPrimaryClip(clip);

                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            }).show();

            return true;
        });

        // The location row shows only when the location object is present and has a non-empty
        // name.
        if(!ObjectUtil.isEmpty(dynamicMultiple.getLocationInfo())){
            if(!TextUtils.isEmpty(dynamicMultiple.getLocationInfo().getName())){
                niepic.llLocation.setVisibility(View.VISIBLE);
                niepic.tvLocation.setText(dynamicMultiple.getLocationInfo().getName());
            }else{
                niepic.llLocation.setVisibility(View.GONE);
            }

        }else {
            niepic.llLocation.setVisibility(View.GONE);
        }
        /**
         * 位置
         */
        if(!ObjectUtil.isEmpty(dynamicMultiple.getLocationInfo())){
            if(!TextUtils.isEmpty(dynamicMultiple.getLocationInfo().getName())){
                niepic.llLocation.setVisibility(View.VISIBLE);
                niepic.tvLocation.setText(dynamicMultiple.getLocationInfo().getName());
            }else{
                niepic.llLocation.setVisibility(View.GONE);
            }

        }else {
            niepic.llLocation.setVisibility(View.GONE);
        }

        /**
         * 点赞，赏
         */


        niepic.tvPrise.setText(dynamicMultiple.getLikeCount() + "");
        niepic.tvCommet.setText(dynamicMultiple.getCommentCount() + "");
        niepic.tvSang.setText(dynamicMultiple.getRewardCount() + "");
        niepic.tvRead.setText(dynamicMultiple.getReadingCount() + "");


        // A zero comment or reward count hides its block. The number texts are set regardless.
        if (dynamicMultiple.getCommentCount() == 0) {
            niepic.llComment.setVisibility(View.GONE);
        } else {
            niepic.llComment.setVisibility(View.VISIBLE);
        }

        if (dynamicMultiple.getRewardCount() == 0) {
            niepic.llSang.setVisibility(View.GONE);
        } else {
            niepic.llSang.setVisibility(View.VISIBLE);
        }

        // zanFlag selects the checked like icon. The like tap is handed to onPriseClickListener,
        // which owns the state change.
        if (dynamicMultiple.isZanFlag()) {
            niepic.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            niepic.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }


        niepic.llPrise.setOnClickListener(v -> {
           onPriseClickListener.onPrise(i,dynamicMultiple);
        });

        if (TextUtils.isEmpty(dynamicMultiple.getSupplyInfo())) {
            niepic.llSupply.setVisibility(View.GONE);
        } else {
            niepic.llSupply.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(dynamicMultiple.getDemandInfo())) {
            niepic.llDmand.setVisibility(View.GONE);
        } else {
            niepic.llDmand.setVisibility(View.VISIBLE);
        }


        niepic.tvGong.setText(dynamicMultiple.getSupplyInfo());
        niepic.tvXu.setText(dynamicMultiple.getDemandInfo());

        niepic.tvGong.setOnClickListener((View v) -> {
            onItemClickListener.onItemClick(i, niepic.getItemId());
        });

        niepic.tvXu.setOnClickListener((View v) -> {
            onItemClickListener.onItemClick(i, niepic.getItemId());
        });


        // setOnLongClickListener keeps only the last listener, so this one replaces the handler
        // set earlier in this method for tvGong.
        niepic.tvGong.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();


                ClipData clip = ClipData.newPlainText("text", data.get(i).getSupplyInfo());
                myClipboard.setPrimaryClip(clip);

                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            }).show();

            return true;
        });

        // This replaces the earlier tvXu long-click handler, since a view keeps only one.
        niepic.tvXu.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();


                ClipData clip = ClipData.newPlainText("text", data.get(i).getDemandInfo());
                myClipboard.setPrimaryClip(clip);

                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            }).show();

            return true;
        });

        // The grid shows the thumb URLs, while the gallery opens the source URLs. Both are built
        // from imageIdArr in the same order, so a grid position indexes the matching source. For
        // example, tapping the third thumb opens the gallery at index 2 on the third source.
        List<PhotoInfo> list = new ArrayList<>();

        final List<Image> imageIdArr = dynamicMultiple.getImagesInfo();
        if (imageIdArr != null) {
            for (Image image : imageIdArr) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl(image.getThumb());

                photoInfo.setH(image.getHeight());
                photoInfo.setW(image.getWidth());
                photoInfo.setSize(image.getSize());
                photoInfo.setSuffix(image.getSuffix());
                photoInfo.setContentType(image.getContentType());
                list.add(photoInfo);
            }
        }


        // A null or empty image list hides the grid. The grid is shown only when at least one
        // image exists.
        if (imageIdArr != null && imageIdArr.size() > 0) {
            niepic.multiImageView.setVisibility(View.VISIBLE);
            niepic.multiImageView.setList(list, context);
            niepic.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The source URL array is built when a tap happens, from the list captured at
                    // bind time.
                    String[] urls = new String[imageIdArr.size()];
                    for (int j = 0; j < imageIdArr.size(); j++) {
                        urls[j] = imageIdArr.get(j).getSource();
                    }
                    ImageGalleryActivity.show(DynamicMultTypeSpAdapter.this.context, urls, position);

                }
            });
        } else {
            niepic.multiImageView.setVisibility(View.GONE);
        }



    }
}
