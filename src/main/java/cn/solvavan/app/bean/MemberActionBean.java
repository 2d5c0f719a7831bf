package cn.solvavan.app.bean;

/**
 * Answer to the membership of the user.
 */
public class MemberActionBean extends BaseBean {
    /** 0: not a member. */
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
