/*
 * Describes an edit to one family: its id plus a list of member entries. Each entry has a uuid, a
 * role number, a nickname and a remove flag. Nothing here checks the list for duplicate uuids or
 * null entries, and user_list stays null until set.
 */
package com.jalvivia.xmapi.bean;

import java.util.List;

public class FamilyEdit {
    private String family_id;
    private List<FamilyUser> user_list;

    public String getFamily_id() {
        return family_id;
    }

    public List<FamilyUser> getUser_list() {
        return user_list;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public void setUser_list(List<FamilyUser> user_list) {
        this.user_list = user_list;
    }

    public static class FamilyUser {
        private String uuid;
        private int user_role;
        private String nickname;
        /**
         * A primitive boolean, so an entry that never calls setRemove reads as false.
         */
        private boolean remove;

        public String getNickname() {
            return nickname;
        }

        public int getUser_role() {
            return user_role;
        }

        public String getUuid() {
            return uuid;
        }

        public boolean isRemove() {
            return remove;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRemove(boolean remove) {
            this.remove = remove;
        }

        public void setUser_role(int user_role) {
            this.user_role = user_role;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

}
