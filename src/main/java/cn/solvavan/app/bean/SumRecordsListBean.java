package cn.solvavan.app.bean;

import java.util.List;

/**
 * 累计里程
 */

public class SumRecordsListBean extends BaseBean {
    private int pageSize; //每页显示数量
    private int pageNumber; //第几页
    private List list; //记录集合

}
