package cn.solvavan.app.bean;

/**
 * Answer to the branch lookup.
 */
public class GetNetCarInfoBean extends BaseBean {
}
