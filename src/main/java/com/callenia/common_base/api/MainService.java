/*
 * Wraps the backend's form-POST endpoints, each as a cold RxJava Observable that runs on the io
 * scheduler. Every public method calls post, which builds the form from name-value pairs, attaches
 * the stored token, runs the call synchronously on the shared OkHttpClient and hands the response
 * to BaseResponseParser with a Type saying what to decode. listOf builds List<Row> types for list
 * endpoints, and the two article-list methods map each decoded item into a row wrapper keyed by
 * the item's type. Nothing is sent until a caller subscribes, and each subscription sends its own
 * request.
 */
package com.callenia.common_base.api;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.constant.SPConstant;
import com.callenia.common_base.model.usermodel.AlternateNamesBean;
import com.callenia.common_base.model.usermodel.CheckTheNameBean;
import com.callenia.common_base.model.usermodel.CheckTheNameDetailsBean;
import com.callenia.common_base.model.usermodel.CollectionBean;
import com.callenia.common_base.model.usermodel.ExperienceAllListBean;
import com.callenia.common_base.model.usermodel.ExperienceBean;
import com.callenia.common_base.model.usermodel.ExperienceInDetailsBean;
import com.callenia.common_base.model.usermodel.ExperienceListBean;
import com.callenia.common_base.model.usermodel.MyOrderBean;
import com.callenia.common_base.model.usermodel.QueryLogBean;
import com.callenia.common_base.model.usermodel.TheQueryAllBean;
import com.callenia.common_base.model.usermodel.TheQueryBean;
import com.callenia.common_base.model.usermodel.UserBean;
import com.callenia.common_base.net.BaseResponseParser;
import com.callenia.common_base.net.Url;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;

/**
 * 查名、备用、记录、文章、订单与用户接口。页码从 1 开始。
 */
public class MainService {
    /**
     * One client for every request in this class, so OkHttp's connection pool and threads are
     * reused rather than built per call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static Observable<List<AlternateNamesBean>> getFavList(int page) {
        return post("/fav/list", listOf(AlternateNamesBean.class), "page", page);
    }

    public static Observable<CollectionBean> getFavAdd(String word) {
        return post("/fav/add", CollectionBean.class, "word", word);
    }

    public static Observable<String> getFavDel(int id) {
        return post("/fav/del", String.class, "id", id);
    }

    public static Observable<String> getCheckVip() {
        return post("/user/checkvip", String.class);
    }

    public static Observable<CheckTheNameDetailsBean> getSearchList(String word) {
        return post("/search/list", CheckTheNameDetailsBean.class, "word", word);
    }

    public static Observable<List<CheckTheNameBean>> getHistoryLatest() {
        return post("/history/latest", listOf(CheckTheNameBean.class));
    }

    public static Observable<List<QueryLogBean>> getHistoryList(int page) {
        return post("/history/list", listOf(QueryLogBean.class), "page", page);
    }

    public static Observable<String> getHistoryDelhis(int id) {
        return post("/history/delhis", String.class, "id", id);
    }

    public static Observable<List<ExperienceBean>> getArtcate() {
        return post("/article/artcate", listOf(ExperienceBean.class));
    }

    /**
     * 分类 cid 下第 page 页的文章，每行的样式取自文章的 type
     */
    public static Observable<List<ExperienceListBean>> getArticleList(int page, int cid) {
        // The explicit type witness is needed because post's T is not tied to its arguments;
        // without it, T in this chained call would be inferred as Object and map could not see the
        // element type.
        return MainService.<List<ExperienceAllListBean>>post("/article/list", listOf(ExperienceAllListBean.class), "page", page, "cid", cid)
                .map(list -> {
                    // A fresh list keeps the server order; an empty response list yields an empty
                    // row list.
                    List<ExperienceListBean> rows = new ArrayList<>();
                    for (ExperienceAllListBean bean : list) {
                        // The item's type is passed as the row's style key alongside the whole
                        // item.
                        rows.add(new ExperienceListBean(bean.getType(), bean));
                    }
                    return rows;
                });
    }

    /**
     * 推荐文章，每行的样式取自文章的 type
     */
    public static Observable<List<TheQueryBean>> getRecommend() {
        // Same explicit type witness as getArticleList, for the same inference reason.
        return MainService.<List<TheQueryAllBean>>post("/article/recommend", listOf(TheQueryAllBean.class))
                .map(list -> {
                    List<TheQueryBean> rows = new ArrayList<>();
                    for (TheQueryAllBean bean : list) {
                        rows.add(new TheQueryBean(bean.getType(), bean));
                    }
                    return rows;
                });
    }

    public static Observable<ExperienceInDetailsBean> getArticleShow(int id) {
        return post("/article/show", ExperienceInDetailsBean.class, "id", id);
    }

    /**
     * 点赞，返回点赞后的总数
     */
    public static Observable<Integer> getArticleLike(int id) {
        // Integer.class makes the parser decode data as a boxed count.
        return post("/article/like", Integer.class, "id", id);
    }

    public static Observable<List<MyOrderBean>> getOrderList(int page) {
        return post("/order/list", listOf(MyOrderBean.class), "page", page);
    }

    public static Observable<UserBean> getUserInfo() {
        return post("/user/info", UserBean.class);
    }

    public static Observable<String> getUserCancel() {
        return post("/user/cancel", String.class);
    }

    /**
     * Builds the runtime Type List<rowType> so the parser can decode a JSON array into typed rows;
     * a Class alone loses the element type to erasure. Package-private so UserService can reuse
     * it.
     */
    static Type listOf(Class<?> rowType) {
        return ParameterizedTypeImpl.get(List.class, rowType);
    }

    /**
     * 在 io 线程上以表单 POST 到 Url.baseUrl + path（参数按名、值成对给出），带上保存的 token，
     * 由 BaseResponseParser 解析。code 101 时解析器不抛错也不给数据：此时不发数据直接结束。
     */
    static <T> Observable<T> post(String path, Type type, Object... params) {
        // create defers all work to subscription time, so each subscriber triggers its own HTTP
        // request.
        return Observable.<T>create(emitter -> {
            FormBody.Builder form = new FormBody.Builder();
            // Walks params two at a time: even index is the field name (cast to String), odd index
            // the value passed through String.valueOf, e.g. ("page", 2, "cid", 5) gives page=2 and
            // cid=5. A null value becomes the text "null"; params must come in complete pairs.
            for (int i = 0; i < params.length; i += 2) {
                form.add((String) params[i], String.valueOf(params[i + 1]));
            }
            // The token is read fresh on every call, so a token stored after login takes effect on
            // the next request.
            String token = (String) AppSharePreferenceMgr.get(CC.getApplication(), SPConstant.USER_TOKEN, "");
            // The token travels in a request header named token, not in the form body.
            Request request = new Request.Builder().url(Url.baseUrl + path).header("token", token).post(form.build()).build();
            // execute blocks the io thread until the reply arrives; try-with-resources closes the
            // response after parsing, whether parsing succeeds or throws.
            try (Response response = CLIENT.newCall(request).execute()) {
                T data = new BaseResponseParser<T>(type).onParse(response);
                if (data != null) {
                    emitter.onNext(data);
                }
                // At most one item is emitted before completion, so each subscription is a
                // single-shot result.
                emitter.onComplete();
            } catch (Exception e) {
                // 页面已关闭（订阅已取消）时不再报出，否则 RxJava 把它交给崩溃处理
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
