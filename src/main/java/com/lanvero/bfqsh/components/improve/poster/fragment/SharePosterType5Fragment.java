package com.lanvero.bfqsh.components.improve.poster.fragment;

import com.lanvero.bfqsh.R;

/**
 * The fifth poster style: the same board as the fourth (picture, caption, QR code, date, avatar and
 * nickname, with the same picking, sharing and saving), laid out with the caption above the picture.
 * Its views are bound by the fourth style's binding.
 */
public class SharePosterType5Fragment extends SharePosterType4Fragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mi_share_board5;
    }
}
