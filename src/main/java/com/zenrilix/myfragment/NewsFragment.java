/*
 * Shows a swipeable list of system messages fetched from the server, and opens a detail screen
 * when a row is tapped. On each view creation it binds the list view, posts the saved login key to
 * the message endpoint through the shared Volley queue, and builds the adapter only once a reply
 * with code "200" arrives. The parsed list and the tapped position are kept in static fields, so
 * code outside this instance can read them after this fragment is replaced inside R.id.frame_news.
 */
package com.zenrilix.myfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.cc.frame.NewsActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myadapter.MySwipeAdapter;
import com.zenrilix.zenrilix.bean.news.News;
import com.zenrilix.zenrilix.bean.news.NewsDatas;
import com.zenrilix.tool.SingleRequestQueue;
import com.zalnetor.mytool.MyLoginDatas;
import com.zenrilix.zenrilix.myview.swiplistview.SwipeListView;
import com.zalnetor.mytool.UseMethod;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFragment extends Fragment implements UseMethod {
    private View view;
    private SwipeListView swipeList_news;
    /**
     * Replaced as a whole by each successful load; stays null until the first reply with code
     * "200" is parsed.
     */
    public static List<NewsDatas> list_news;
    /**
     * Index of the last tapped row, written just before the detail fragment is created.
     */
    public static int pos;

    private MySwipeAdapter adapter;

    private FragmentManager manager;

    /**
     * Built once per instance from CCActivity.url, so the base must already be set when the
     * fragment is constructed.
     */
    private String url_news = CCActivity.url + "/app/index.php?act=member_information&op=systemmsg";
    private Gson gson;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_news, null);
        // Runs on every view creation, so coming back from the back stack binds the views again
        // and sends a fresh request.
        initialize();
        return view;
    }

    @Override
    public void onResume() {
        // Writes static state on NewsActivity so the host title matches this list screen each time
        // it becomes visible again, e.g. after going back from the detail screen.
        NewsActivity.state_news_title = 1;
        NewsActivity.tv_news_title.setText("消息");
        super.onResume();
    }

    @Override
    public void initialize() {
        // Order matters: findID creates gson and the FragmentManager, which getdata's callback and
        // the click handler later use.
        findID();
        getdata();
        myclick();
    }

    @Override
    public void findID() {
        swipeList_news = (SwipeListView) view.findViewById(R.id.swipeList_news);
        manager = getFragmentManager();
        gson = new Gson();
    }

    @Override
    public void myclick() {
        swipeList_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in the static field before the transaction, so it is already set when the
                // detail fragment is created.
                pos = position;
                gofragment();
            }
        });
    }

    private void myadapter() {
        // A new adapter is built for each successful load instead of updating the old one; it also
        // gets the shared request queue and the same Gson.
        adapter = new MySwipeAdapter(getActivity(), list_news, SingleRequestQueue.getRequestQueue(getActivity()), gson);
        swipeList_news.setAdapter(adapter);
    }

    private void gofragment() {
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.frame_news , new NewsDetailsFragment());
        // The back-stack entry lets the back button return to this list.
        ft.addToBackStack(null);
        ft.commit();
    }

    private void getdata() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_news, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx" , "news -> " + s);
                News news = gson.fromJson(s , News.class);

                // Any other code leaves the list and adapter as they were, and the user sees
                // nothing.
                if (news.getCode().equals("200")) {
                    list_news = news.getDatas();
                    myadapter();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("dxx" , volleyError.getMessage() , volleyError);
            }
        }) {
            // Volley calls getParams when it builds the body, so the key is read at send time and
            // posted form-encoded as key=<saved key>.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String , String> map = new HashMap<>();
                map.put("key" , MyLoginDatas.getKey(getActivity()));
                return map;
            }
        };
        // Volley delivers responses on the main thread, so the listener can set the adapter
        // directly.
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }
}
