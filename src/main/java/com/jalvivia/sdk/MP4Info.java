/*
 * Mutable holder for the outcome of an MP4 job. It keeps a result flag, the file path, an integer
 * flag and two booleans named deputy and save, each with a getter and setter.
 */
package com.jalvivia.sdk;

public class MP4Info {

    private boolean result;
    private String filePath;
    private int flag;
    private boolean deputy;
    private boolean save;

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public boolean isDeputy() {
        return deputy;
    }

    public void setDeputy(boolean deputy) {
        this.deputy = deputy;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only filePath and result; flag, deputy and save are left out.
        return "MP4Info{" +
                "filePath='" + filePath + '\'' +
                ", result=" + result +
                '}';
    }
}
