/*
 * Keeps cached JSON in an xUtils SQLite database named "yaowangou", one CacheBean row per url,
 * behind a lazily created singleton. init must receive the Application before the first
 * getInstance, because the private constructor hands the static context to the database factory.
 * select flags stale rows, and addModel either inserts a new row or rewrites an existing one
 * through update.
 */
package com.zenrilix.zenrilix.util;

import android.app.Application;
import android.content.Context;

import com.zenrilix.zenrilix.bean.base.CacheBean;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class DbUtils {
	private com.lidroid.xutils.DbUtils db;
	public static Context context;

	public static void init(Application application) {
		context = application;
	}

	private DbUtils() {
		db = com.lidroid.xutils.DbUtils.create(context, "yaowangou");
	}

	public static DbUtils dbUtils;

	public static DbUtils getInstance() {
		if (dbUtils == null) {
			dbUtils = new DbUtils();
		}
		return dbUtils;
	}

	public CacheBean select(String url) {
		CacheBean model = null;
		try {
			model = db.findFirst(Selector.from(CacheBean.class).where("url",
					"=", url));
		} catch (DbException e) {
			// A database error is reported as null, the same as a cache miss.
			return model;
		}
		if (model != null) {
			long nowtime = System.currentTimeMillis();
			// Example: timestamp 1000, savetime 500 and now 1600 give 600 >= 500, so needRequest
			// is set, and the stale row is still returned.
			if (nowtime - model.getTimestamp() >= model.getSavetime()) {
				model.setNeedRequest(true);
			}
		}
		return model;
	}

	public void addModel(CacheBean cacheBean) {
		CacheBean model = select(cacheBean.getUrl());
		if (model == null) {
			try {
				db.save(cacheBean);
			} catch (DbException e) {
			}
		} else {
			model.setSavetime(cacheBean.getSavetime());
			model.setUrl(cacheBean.getUrl());
			model.setTimestamp(cacheBean.getTimestamp());
			model.setJson(cacheBean.getJson());
			update(model);
		}
	}

	public void update(CacheBean model) {
		try {
			db.update(model, "url", "json", "timestamp", "savetime");
		} catch (DbException e) {
		}
	}

}
