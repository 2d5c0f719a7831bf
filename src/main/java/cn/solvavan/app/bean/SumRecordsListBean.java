/*
 * Holds one page of records of any element type T, together with the page size and page number
 * that say which page the list is, on top of whatever BaseBean holds.
 */
package cn.solvavan.app.bean;

import java.util.List;

/**
 * 累计里程
 */

public class SumRecordsListBean<T> extends BaseBean {
    private int pageSize; //每页显示数量
    private int pageNumber; //第几页
    private List<T> list; //记录集合

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getList.
     */
    public void setList(List<T> list) {
        this.list = list;
    }
}
