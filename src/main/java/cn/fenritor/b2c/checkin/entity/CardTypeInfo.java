/*
 * Mutable bean for one selectable option: two string codes and a selection flag, all read and
 * written through plain accessors.
 */
package cn.fenritor.b2c.checkin.entity;

public class CardTypeInfo {
    private String ino; //值码
    private String itp; //类型
    private boolean ischeck; //是否选中
    public String getItp() {
        return itp;
    }

    public void setItp(String itp) {
        this.itp = itp;
    }

    public String getIno() {
        return ino;
    }

    public void setIno(String ino) {
        this.ino = ino;
    }

    /**
     * Bean introspection maps isIscheck to the property name ischeck, which matches the field.
     */
    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
