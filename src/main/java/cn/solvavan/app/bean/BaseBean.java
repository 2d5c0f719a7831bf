package cn.solvavan.app.bean;

import com.zalleria.library.bean.ResultBean;

/**
 * Code and message of an answer; "10000" is success.
 */
public class BaseBean extends ResultBean {
}
