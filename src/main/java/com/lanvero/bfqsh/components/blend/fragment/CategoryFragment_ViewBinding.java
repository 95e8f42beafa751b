/*
 * Wires sixteen tile views of a CategoryFragment to that fragment's click method, and later
 * detaches them. The constructor looks up each view by id in the given root view and keeps it in a
 * field. It then installs a debouncing listener on the view that passes the tapped view to
 * target.click, so one handler tells the tiles apart by id. unbind reverses this by clearing the
 * target and every stored view's listener, and it may run only once.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the forwarded clicks; unbind sets it to null, which also marks the
     * binding as cleared.
     */
    private CategoryFragment target;

    /**
     * These views are kept only so unbind can remove their listeners; the fragment itself gets no
     * field for any of them.
     */
    private View llMi;
    private View llLv;
    private View llMo;
    private View llLo;

    private View llDoctor;
    private View llRen;
    private View llLove;
    private View llAsso;

    private View llCou;
    private View llJu;
    private View llXun;
    private View llShop;

    private View llAsk;
    private View llDao;
    private View llBao;
    private View llYou;

    /**
     * source must be the inflated root that holds every id used below. Each lookup is required, so
     * the first missing id makes findRequiredView throw IllegalStateException with the description
     * text in its message, and no views after it get bound.
     */
    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the failure message when ll_mi is absent from
        // source.
        view = Utils.findRequiredView(source, R.id.ll_mi, "method 'click'");
        llMi = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first click has
        // been handled, so a rapid double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view itself, so click can branch on its id; the same handler
                // serves all sixteen tiles.
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_lv, "method 'click'");
        llLv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_mo, "method 'click'");
        llMo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_lo, "method 'click'");
        llLo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // The second group of four tiles follows the same find, store and listen pattern. Adding a
        // tile needs a field, a block here and a matching block in unbind.
        view = Utils.findRequiredView(source, R.id.ll_doctor, "method 'click'");
        llDoctor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_ren, "method 'click'");
        llRen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_love, "method 'click'");
        llLove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_asso, "method 'click'");
        llAsso = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_cou, "method 'click'");
        llCou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_ju, "method 'click'");
        llJu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_xun, "method 'click'");
        llXun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_shop, "method 'click'");
        llShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_ask, "method 'click'");
        llAsk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_dao, "method 'click'");
        llDao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_bao, "method 'click'");
        llBao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // ll_you is the last lookup; the order of the lookups only decides which missing id is
        // reported first.
        view = Utils.findRequiredView(source, R.id.ll_you, "method 'click'");
        llYou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Detaches the fragment and all sixteen listeners, so the views stop holding references back
     * to the fragment through their listeners.
     */
    @Override
    public void unbind() {
        // A second call throws because the first call nulled target; this also stops the
        // already-nulled view fields from being dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        View view;

        // Each view is copied to a local before its field is nulled, so its listener can still be
        // cleared on the next line.
        view = llMi;
        llMi = null;
        view.setOnClickListener(null);

        view = llLv;
        llLv = null;
        view.setOnClickListener(null);

        view = llMo;
        llMo = null;
        view.setOnClickListener(null);

        view = llLo;
        llLo = null;
        view.setOnClickListener(null);

        view = llDoctor;
        llDoctor = null;
        view.setOnClickListener(null);

        view = llRen;
        llRen = null;
        view.setOnClickListener(null);

        view = llLove;
        llLove = null;
        view.setOnClickListener(null);

        view = llAsso;
        llAsso = null;
        view.setOnClickListener(null);

        view = llCou;
        llCou = null;
        view.setOnClickListener(null);

        view = llJu;
        llJu = null;
        view.setOnClickListener(null);

        view = llXun;
        llXun = null;
        view.setOnClickListener(null);

        view = llShop;
        llShop = null;
        view.setOnClickListener(null);

        view = llAsk;
        llAsk = null;
        view.setOnClickListener(null);

        view = llDao;
        llDao = null;
        view.setOnClickListener(null);

        view = llBao;
        llBao = null;
        view.setOnClickListener(null);

        // After this last block every field is null, and the binding holds neither views nor the
        // fragment.
        view = llYou;
        llYou = null;
        view.setOnClickListener(null);
    }
}
