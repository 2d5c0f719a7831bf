/*
 * Enum of request tasks in which each constant bundles a numeric id, a display name, a full
 * request URL and the HttpMethod to use. Only getters are provided, so a constant's values are
 * fixed once the enum is built.
 */
package com.zalleria.library.enums;

public enum Task {
    // 定义枚举类
    LOGIN(1,"登录","http://203.0.113.10:18081/interface/login",HttpMethod.POST),
    REGIST(2,"注册","http://203.0.113.10:18081/interface/register/doRegister",HttpMethod.POST),
    GET_CAPCHA(3,"获取验证码","http://203.0.113.10:18081/interface/sendValidateCode",HttpMethod.POST),
    GET_USER_INFO(4,"获取会员信息","http://203.0.113.10:18081/interface/ucenter/findUser",HttpMethod.POST);

    // 声明枚举私有变量
    private String taskName;
    /**
     * Absolute URL including host and port, unlike the relative paths returned by the model
     * classes.
     */
    private String url;
    private HttpMethod type;
    /**
     * IDs run from 1 to 4 in declaration order, which equals ordinal() + 1 only while the
     * constants stay in this order.
     */
    private int taskID;
    // 构造方法处理枚举私有变量
    Task(int taskID,String taskName,String url,HttpMethod type){
        this.taskID = taskID;
        this.taskName = taskName;
        this.url = url;
        this.type = type;
    }

    // 提供get处理枚举私有变量的方法
    public int getTaskID(){
        return taskID;
    }
    public String getTaskName(){
        return taskName;
    }
    public String getUrl(){
        return url;
    }
    public HttpMethod getType(){
        return type;
    }

}
