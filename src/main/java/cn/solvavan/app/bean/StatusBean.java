package cn.solvavan.app.bean;

/**
 * Answer that gives only its status; the answer to sending a code also carries date.
 */
public class StatusBean extends BaseBean {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
