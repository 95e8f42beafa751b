/*
 * Bus event with the fixed tag 17. It carries a Prise callback, set through setPrise or the public
 * field, which takes one Dynamic.ResultBean.ListBean.
 */
package com.lanvero.bfqsh.components.home.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.lanvero.bfqsh.components.home.model.Dynamic;

public class DynamicPriseEvent implements IBus.IEvent {



    public interface Prise{
       void onPrise(Dynamic.ResultBean.ListBean listBean);
    }

    public Prise prise;

    public void setPrise(Prise prise) {
        this.prise = prise;
    }

    @Override
    public int getTag() {
        return 17;
    }


}
