/*
 * Holds one private group as a response: the outer class wraps a Detail rather than a ResultBean,
 * so getResult returns Detail. Detail carries the group's name, introduction, creation time, join
 * cost and a join flag, each stored and returned unchanged.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response of tissueGroup/detail: one private group.
 */
public class PrivateBean extends BaseModel {

    private Detail result;

    public Detail getResult() {
        return result;
    }

    public void setResult(Detail result) {
        this.result = result;
    }

    public static class Detail {

        private String groupName;
        private String groupIntroduction;
        private String createTime;
        /**
         * join reads false when never set, and isJoin is its getter.
         */
        private boolean join;
        /**
         * groupJoinCost is a String, so any amount in it must be parsed by the reader; nothing
         * here checks its format.
         */
        private String groupJoinCost;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupIntroduction() {
            return groupIntroduction;
        }

        public void setGroupIntroduction(String groupIntroduction) {
            this.groupIntroduction = groupIntroduction;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isJoin() {
            return join;
        }

        public void setJoin(boolean join) {
            this.join = join;
        }

        public String getGroupJoinCost() {
            return groupJoinCost;
        }

        public void setGroupJoinCost(String groupJoinCost) {
            this.groupJoinCost = groupJoinCost;
        }
    }
}
