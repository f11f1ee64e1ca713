/*
 * RxHttp parser, registered as BaseResponse with List and PageList wrappers, that unwraps the
 * server's BaseResponse envelope. onParse converts the body to BaseResponse<T> and returns its
 * data only when code is 0 and data is non-null. Every other outcome throws ParseException
 * carrying the code and message. Some codes first broadcast to the action
 * "com.callenia.common_base.base.BaseActivity" with the extras clossAll, msg or msg1, which
 * ExitActivityReceiver reads.
 */
package com.callenia.common_base.net;

import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import rxhttp.wrapper.annotation.Parser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;

@Parser(name = "BaseResponse", wrappers = {List.class,PageList.class})
public class BaseResponseParser<T> extends AbstractParser<T> {
    protected BaseResponseParser() {
        super();
    }

    // type is the payload type T, which onParse wraps as BaseResponse<type> through mType.
    public BaseResponseParser( Type type) {
        super(type);
    }

    @Override
    public T onParse(@NotNull Response response) throws IOException {
        BaseResponse<T> data = convert(response, ParameterizedTypeImpl.get(BaseResponse.class, mType));
        T result = data.getData();
        // When T is String and data is null, the message stands in as the result, so a code 0 body
        // with only a message still succeeds.
        if (result == null && mType == String.class) {
            result = (T) data.getMsg();
        }
        // Code 0 with null data of a non-String type matches no branch and reaches the final
        // throw.
        if (data.getCode() == 0 && result != null) {
            return result;
        } else if (data.getCode() == 100) {
            // Code 100 fails with no broadcast.
            throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
        } else if (data.getCode() == 101) {
            // Code 101 opens WeChat login, then broadcasts clossAll=1 so the receiving activity
            // finishes. The request fails, like the other codes.
            CC.obtainBuilder("ComponentUser").setActionName("whowen://user/weChatLogin").build().callAsync(new IComponentCallback() {
                @Override
                public void onResult(CC cc, CCResult result) {
                    Intent intent = new Intent("com.callenia.common_base.base.BaseActivity");
                    intent.putExtra("clossAll", 1);
                    cc.getContext().sendBroadcast(intent);
                }
            });
            throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
        } else if (data.getCode() == 102 || data.getCode() == 103) {
            // Codes 102 and 103 send the message as "msg", which makes the receiver show its
            // choice dialog.
            Intent intent = new Intent("com.callenia.common_base.base.BaseActivity");
            intent.putExtra("msg", data.getMsg());
            CC.getApplication().sendBroadcast(intent);
            throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
        } else if (data.getCode() == 500 || data.getCode() == 404) {
            // Codes 500 and 404 send "msg1", which the receiver turns into a generic error toast.
            Intent intent = new Intent("com.callenia.common_base.base.BaseActivity");
            intent.putExtra("msg1", data.getMsg());
            CC.getApplication().sendBroadcast(intent);
            throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
        } else {
            throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
        }
    }
}
