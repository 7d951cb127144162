/*
 * Carries five captcha verification values plus a user id, all as strings in a plain bean with no
 * defaults, so every field is null until its setter runs.
 */
package com.jalvivia.xmapi.bean.xn;

public class XmXnGeetest4VerifyParams {
    private String lot_number;

    private String captcha_output;

    private String pass_token;

    /**
     * gen_time is a String, not a number, so it is kept as given and never parsed here.
     */
    private String gen_time;

    private String captcha_id;

    private String user_id;

    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getCaptcha_output() {
        return captcha_output;
    }

    public String getGen_time() {
        return gen_time;
    }

    public String getLot_number() {
        return lot_number;
    }

    public String getPass_token() {
        return pass_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCaptcha_id(String captcha_id) {
        this.captcha_id = captcha_id;
    }

    public void setCaptcha_output(String captcha_output) {
        this.captcha_output = captcha_output;
    }

    public void setGen_time(String gen_time) {
        this.gen_time = gen_time;
    }

    public void setLot_number(String lot_number) {
        this.lot_number = lot_number;
    }

    public void setPass_token(String pass_token) {
        this.pass_token = pass_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
