/*
 * A plain mutable bean describing a scene rule: whether it is authorized, its id, name and genre,
 * and its display color and background. The setters store values with no checks, and toString
 * renders all six fields for logging.
 */
package com.calverex.smart.home.sdk.bean.scene;

public class SceneAuthBean {
    private boolean auth;
    private String background;
    private String displayColor;
    private String name;
    private int ruleGenre;
    private String ruleId;

    public String getBackground() {
        return this.background;
    }

    public String getDisplayColor() {
        return this.displayColor;
    }

    public String getName() {
        return this.name;
    }

    public int getRuleGenre() {
        return this.ruleGenre;
    }

    public String getRuleId() {
        return this.ruleId;
    }

    public boolean isAuth() {
        return this.auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setDisplayColor(String displayColor) {
        this.displayColor = displayColor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRuleGenre(int ruleGenre) {
        this.ruleGenre = ruleGenre;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    @Override
    public String toString() {
        // The values are appended unformatted, so a null string field shows up as 'null' inside
        // its quotes. For example, with no name set the text contains name='null'. The background
        // is shown raw, without the '#' that RoomInfoBean's getBackgroundColor adds.
        StringBuilder sb = new StringBuilder("SceneAuthBean{auth=");
        sb.append(this.auth);
        sb.append(", name='");
        sb.append(this.name).append('\'').append(", ruleGenre=");
        sb.append(this.ruleGenre);
        sb.append(", ruleId='");
        sb.append(this.ruleId).append('\'').append(", displayColor='");
        sb.append(this.displayColor).append('\'').append(", background='");
        return sb.append(this.background).append('\'').append('}').toString();
    }
}
