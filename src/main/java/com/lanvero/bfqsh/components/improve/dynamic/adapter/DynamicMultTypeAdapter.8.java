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
import androidx.recyclerview.widget.RecyclerView;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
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

/**
 * RecyclerAdapter over DynamicMultiple items. The listener fields are called from click lambdas
 * without null checks, so they must be set before a row can be clicked.
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    private OnPriseClickListener onPriseClickListener;//点赞

    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;//关注

    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;//取消关注

    private OnOptionsClickListener onOptionsClickListener;//选项按钮点击

    /**
     * 不感兴趣按钮创建
     */
    private boolean isShowOption = true;
    ClipboardManager myClipboard;


    /**
     * 绑定不喜图片数据
     */
    public void bindData2NiepicHolder(final HolderNiepic niepic, final int position, final DynamicMultiple item) {
        /**
         * 聊聊点击
         */
        niepic.tvChat.setOnClickListener(v -> {
            //校验登陆,企业认证
            if (AccountManager.getInstance().isLogin(context)) {
                // Returns quietly when the circle's VIP, blacklist, verification or work flags
                // deny chat. The permission check is expected to give its own feedback.
                if (!AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    return;
                }
                // getUserInfo() is assumed non-null once isLogin has passed. This check stops a
                // user from opening a chat with themselves.
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                    return;
                }
                // The cast requires the adapter's context to be an Activity. The same applies to
                // every launch call in this method.
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }

        });


        //不感兴趣按钮
        if (isShowOption) {
            niepic.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            niepic.ivNoIntres.setVisibility(View.GONE);
        }
        //判断是不是本人,如果是不显示
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            // This block runs after the isShowOption branch and sets visibility on every path, so
            // its result is what is shown. A non-empty token is taken to mean getUserInfo() is
            // non-null.
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                niepic.ivNoIntres.setVisibility(View.GONE);
            } else {
                niepic.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            niepic.ivNoIntres.setVisibility(View.VISIBLE);
        }

        niepic.ivNoIntres.setOnClickListener(v -> {
            // The option listener receives the view so the caller can anchor a popup to it.
            onOptionsClickListener.onOption(position, item, v);
        });

        //判断是不是本人
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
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
        //动态片备注可以复制
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        //关注按钮设置点击
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            niepic.tvFocus.setText("+ 关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            niepic.tvFocus.setOnClickListener(view -> {
                onFocusListener.onFocus(item, position);
            });
        }
        if (item.getUser().getLikeType() == 2) {
            niepic.tvFocus.setText("已关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            niepic.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        if (item.getUser().getLikeType() == 4) {
            niepic.tvFocus.setText("互相关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            niepic.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        // On the user's own post the button looks like follow but is grey, and tapping it only
        // shows a message.
        if (item.getUser().getLikeType() == 1) {
            niepic.tvFocus.setText("+ 关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            niepic.tvFocus.setOnClickListener(view -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }


        //文字内容(动态片备注)
        String content = item.getContent();
        // content must not be null. Patterns.WEB_URL.matcher would throw on a null input.
        SpannableStringBuilder builderb = new SpannableStringBuilder(content);

        //添加网页
        Matcher urlMatcher = Patterns.WEB_URL.matcher(content);
        while (urlMatcher.find()) {
            final String group = urlMatcher.group();
            // Both colours are the same, so the link does not change colour while pressed. The two
            // -1 values are passed as the background colours.
            QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // The span range comes from the first occurrence of the matched text in content. For
            // example, "a.com" found at index 4 spans 4 to 9.
            builderb.setSpan(touchableSpan, content.indexOf(group), content.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        }


        // The compiler and line space are set before setText so emoji parsing and spacing apply to
        // the text being shown.
        niepic.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        niepic.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        niepic.qmuiqqFaceView.setText(builderb);
        niepic.qmuiqqFaceView.setMoreActionText(" 查看全文");
        niepic.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        niepic.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        myClip = ClipData.newPlainText(
                                "text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            // Returning true consumes the long press, so the click listener that opens the item
            // does not also fire.
            return true;
        });
        niepic.qmuiqqFaceView.setOnClickListener(v -> {
            // Tapping the text, supply or demand views all report the same item click with tag 0.
            getRecItemClick().onItemClick(position, item, 0, niepic);
        });

        //头像点击
        niepic.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));

        //个人名字
        niepic.tvName.setText(item.getUser().getNickname());
        //头像
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300).into(niepic.ivHead);


        //真实认证
        if (item.getUser().getVerifyStatus() == 2) {
            niepic.ivReal.setVisibility(View.VISIBLE);
            niepic.ivReal1.setVisibility(View.VISIBLE);

        } else {
            niepic.ivReal.setVisibility(View.GONE);
            niepic.ivReal1.setVisibility(View.GONE);

        }

        //公司
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            niepic.tvCompany.setVisibility(View.VISIBLE);
            niepic.tvCompany.setText(item.getUser().getCircleCompany());
            niepic.ivWork.setVisibility(View.VISIBLE);
            // Work verify status 2 shows the verified job icon. Any other value shows the
            // unverified icon, as long as a company is set.
            if (item.getUser().getCircleWorkVerify() == 2) {
                niepic.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                niepic.ivWork.setImageResource(R.mipmap.icon_wzwrz);

            }
        } else {
            niepic.ivWork.setVisibility(View.GONE);
            niepic.tvCompany.setVisibility(View.GONE);
        }

        //岗位
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            niepic.tvJob.setVisibility(View.VISIBLE);
            niepic.tvJob.setText(item.getUser().getCirclePosition());
        } else {
            niepic.tvJob.setVisibility(View.GONE);
        }
        //发布时间
        niepic.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        //供求
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            niepic.llSupply.setVisibility(View.GONE);
        } else {
            niepic.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())) {
            niepic.llDmand.setVisibility(View.GONE);
        } else {
            niepic.llDmand.setVisibility(View.VISIBLE);

        }
        niepic.tvGong.setText(item.getSupplyInfo());
        niepic.tvXu.setText(item.getDemandInfo());
        niepic.tvGong.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, item, 0, niepic);
        });

        niepic.tvXu.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, item, 0, niepic);
        });
        niepic.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        myClip = ClipData.newPlainText(
                                "text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        niepic.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        myClip = ClipData.newPlainText(
                                "text", data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        //地点
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            // The location row needs both a location object and a non-empty name. Otherwise it
            // stays hidden.
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                niepic.llLocation.setVisibility(View.VISIBLE);
                niepic.tvLocation.setText(item.getLocationInfo().getName());
            } else {
                niepic.llLocation.setVisibility(View.GONE);

            }
        } else {
            niepic.llLocation.setVisibility(View.GONE);
        }


        //地点
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                niepic.llLocation.setVisibility(View.VISIBLE);
                niepic.tvLocation.setText(item.getLocationInfo().getName());
            } else {
                niepic.llLocation.setVisibility(View.GONE);

            }
        } else {
            niepic.llLocation.setVisibility(View.GONE);
        }
        //点赞
        niepic.tvPrise.setText("" + item.getLikeCount());
        //评论
        niepic.tvCommet.setText("" + item.getCommentCount());
        //赏
        niepic.tvSang.setText("" + item.getRewardCount());
        //阅读量
        niepic.tvRead.setText("" + item.getReadingCount());


        // A zero comment or reward count hides its whole row instead of showing 0.
        if (item.getCommentCount() == 0) {
            niepic.llComment.setVisibility(View.GONE);
        } else {
            niepic.llComment.setVisibility(View.VISIBLE);
        }

        if (item.getRewardCount() == 0) {
            niepic.llSang.setVisibility(View.GONE);
        } else {
            niepic.llSang.setVisibility(View.VISIBLE);
        }
        // The like icon reflects isZanFlag only. The count and icon are refreshed by rebinding
        // after onPrise.
        if (item.isZanFlag()) {
            niepic.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            niepic.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        niepic.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, item);
        });


        //供求
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            niepic.llSupply.setVisibility(View.GONE);
        } else {
            niepic.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())) {
            niepic.llDmand.setVisibility(View.GONE);
        } else {
            niepic.llDmand.setVisibility(View.VISIBLE);

        }
        niepic.tvGong.setText(item.getSupplyInfo());
        niepic.tvXu.setText(item.getDemandInfo());
        niepic.tvGong.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, item, 0, niepic);
        });

        niepic.tvXu.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, item, 0, niepic);
        });
        niepic.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        myClip = ClipData.newPlainText(
                                "text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        niepic.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", new DynamicMultTypeAdapterClosure26(this, position))
                    .show();
            return true;
        });


        List<PhotoInfo> imgUrl = new ArrayList<>();
        List<Image> imageIdArr = item.getImagesInfo();
        // Null image info yields an empty list, and the grid is hidden below.
        if (imageIdArr != null) {

            for (Image pic : imageIdArr) {
                PhotoInfo photoInfo = new PhotoInfo();
                // The grid shows thumbnails, while the gallery opened on tap uses the source URLs.
                photoInfo.setUrl(pic.getThumb());
                photoInfo.setH(pic.getHeight());
                photoInfo.setW(pic.getWidth());
                photoInfo.setSize(pic.getSize());
                photoInfo.setSuffix(pic.getSuffix());
                photoInfo.setContentType(pic.getContentType());

                imgUrl.add(photoInfo);
            }

        }


        if (imageIdArr != null && imageIdArr.size() > 0) {
            niepic.multiImageView.setVisibility(View.VISIBLE);
            niepic.multiImageView.setList(imgUrl, context);
            niepic.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The source array is rebuilt on each tap from the list captured at bind time.
                    // For example, three images give a 3-element array, and tapping the second
                    // opens the gallery at index 1.
                    String[] imgs = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        imgs[i] = imageIdArr.get(i).getSource();
                    }
                    ImageGalleryActivity.show(context, imgs, position);

                }
            });
        } else {
            niepic.multiImageView.setVisibility(View.GONE);

        }


    }


}
