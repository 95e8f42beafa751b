/*
 * Carries an item change through the app's bus. The tag says which kind of change it is: PUBLISH,
 * UPDATE or DELETE. Setters can add the changed item, a source name and a position in that source.
 */
package com.lanvero.bfqsh.components.improve.explosives.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.lanvero.bfqsh.components.improve.explosives.model.Explosive;

public class ExplosivesEvent implements IBus.IEvent {
    public static final int PUBLISH=101;
    public static final int UPDATE=102;
    public static final int DELETE=103;
    private int tag;
    private Explosive explosive;//状态改变量
    private String source;
    private int source_position;

    public Explosive getExplosive() {
        return explosive;
    }

    public void setExplosive(Explosive explosive) {
        this.explosive = explosive;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getSource_position() {
        return source_position;
    }

    public void setSource_position(int source_position) {
        this.source_position = source_position;
    }

    /**
     * The tag is fixed at construction and has no setter. The other fields stay null or 0 until
     * they are set.
     */
    public ExplosivesEvent(int tag){
        this.tag=tag;
    }
    @Override
    public int getTag() {
        return tag;
    }
}
