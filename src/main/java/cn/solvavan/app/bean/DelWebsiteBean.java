package cn.solvavan.app.bean;

/**
 * Answer to deleting all messages of the user.
 */
public class DelWebsiteBean extends BaseBean {
}
