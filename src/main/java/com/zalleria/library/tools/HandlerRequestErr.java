/*
 * Checks API result codes, treating "10000" as success and reporting any other code to the user as
 * a toast or as a list view's empty state. Each handler returns true only for "10000". getErrMsg
 * builds a display string from a translation table, falling back to the passed message and then to
 * a generic busy notice.
 */
package com.zalleria.library.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalleria.library.message.ErrorMessages;
import com.zalleria.library.bean.ResultBean;
import com.zalleria.library.view.SolarBaoListView;

import cn.solvavan.app.util.ToastUtil;

/**
 * api请求 错误码的处理
 */
public class HandlerRequestErr {

    /**
     * Shortcut that always allows the toast.
     */
    public static boolean handlerRequestErr(Context context, ResultBean bean) {
        return handlerRequestErr(context, bean, true);
    }

    public static boolean handlerRequestErr(Context context, ResultBean bean, String errMessage) {
        return handlerRequestErr(context, bean, true);
    }



    public static boolean handlerListViewErr(Context context, SolarBaoListView listView,
                                             ResultBean apiResultBean) {
        boolean success = false;
        // apiResultBean must be non-null; the constant-first equals below keeps a null code from
        // throwing and sends it down the error path.
        String code = apiResultBean.getCode();
        String message = apiResultBean.getMessage();
        if ("10000".equals(code)) {
            success = true;
        } else {
            if (TextUtils.isEmpty(message)) {
                // An empty or null server message is replaced by the generic busy notice, so a
                // toast never shows blank text.
                message = "系统繁忙，请稍候再试";
            }
            if (listView == null) {// 没有传入 listView 时，用吐司提示
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {
                // For codes other than -102 and -104, a null or empty list gets empty type 2 and a
                // toast is always shown. For those two codes, the toast appears only when the list
                // already has rows; otherwise empty type 4 is set instead.
                if (!"-102".equals(code)
                        && !"-104".equals(code)) {
                    if (listView.getList() == null || listView.getList().size() == 0) {
                        listView.setEmptyType(2);
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                } else {
                    if (listView.getList() != null && listView.getList().size() != 0) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    } else {
                        listView.setEmptyType(4);
                    }
                }
            }
        }
        return success;
    }



    /**
     * Codes 10005 through 10010 never toast. A null context, showToast false, or an empty message
     * also suppress the toast, but the result still reflects only whether the code is "10000".
     */
    public static boolean handlerRequestErr(Context context, ResultBean bean, boolean showToast) {
        boolean success = false;
        String code = bean.getCode();
        String message = bean.getMessage(); // 错误的信息
        if ("10000".equals(code)) {
            success = true;
        } else if (!TextUtils.equals("10005", code)
                && !TextUtils.equals("10006", code)
                && !TextUtils.equals("10007", code)
                && !TextUtils.equals("10008", code)
                && !TextUtils.equals("10009", code)
                && !TextUtils.equals("10010", code)
                && context != null && showToast) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(context, message);
            }
        }
        return success;
    }

    /**
     * 错误码翻译
     * @param errorCode 错误码
     * @param message 查不到翻译时使用的信息
     * @return 错误码对应的汉字描述；查不到时返回传入的信息，两者都为空时返回默认提示
     */
    public static String getErrMsg(String errorCode, String message) {
        // A table translation overrides the passed message; for example, with no translation and a
        // null message the busy notice is returned.
        String translated = ErrorMessages.getErrorMessage(errorCode);
        if (!TextUtils.isEmpty(translated)) {
            message = translated;
        }
        if (TextUtils.isEmpty(message)) {
            message = "系统繁忙，请稍候再试";
        }
        return message;
    }


}
