/*
 * Keeps area and job reference data on hand. It loads the data from the server through SimpleHttp
 * or from the local KJDB database, saves it there, and hands the rows to listeners on the
 * handler's thread. findAllData registers a listener under the table name plus the where string.
 * It then starts either a server request, whose ResponseHandler passes to saveData or updateData
 * on a worker thread, or findFromDB. Each path posts a SelectInfo message to mHandler, which calls
 * the matching listener once and removes it. DataInfo rows record per-table update times that
 * decide whether to reload. initAreaData and initJobData group rows into three-level hierarchies
 * held in memory, which the getters return either live or copied.
 */
package com.telmetor.circle.common;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.ResultList;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.bean.Area;
import com.telmetor.circle.bean.BaseData;
import com.telmetor.circle.bean.DataInfo;
import com.telmetor.circle.bean.Job;
import com.telmetor.circle.http.SimpleHttp;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.kymjs.kjframe.KJDB;

/**
 * 数据解析管理器 用于管理本地数据库数据或者从服务器获取数据。
 * @type 0:保存 1:更新 2:onUpdateListener 3:onDataLoadListener
 */
public class DataManager {

	/**
	 * Lazily created by getInstance; the constructor is public, so further instances can still be
	 * made directly.
	 */
	private static DataManager dataManager;
	
	/**
	 * Joined with a TableName constant's name to load the bean class by reflection, so Area
	 * becomes com.telmetor.circle.bean.Area; each enum constant must match a class name in this
	 * package.
	 */
	private final String BEAN_PACKAGE_NAME = "com.telmetor.circle.bean.";

	private static final String DB_NAME = "circle.db";

	public static final int DB_VERSION = 1;

	/**
	 * Load listeners keyed by table name plus where string, e.g. "Area" + "" gives "Area"; a
	 * second registration with the same key replaces the first. Most accesses synchronize on this
	 * map.
	 */
	private HashMap<String, onDataLoadListener> listeners = new HashMap<String, DataManager.onDataLoadListener>();

	/**
	 * Update listeners keyed by table name alone, so one pending update callback per table.
	 */
	private HashMap<String, onDataUpdateListener> updateListeners = new HashMap<String, DataManager.onDataUpdateListener>();

	/**
	 * Values 0 and 1 choose how a ResponseHandler stores a reply; values 2 and 3 travel as
	 * Message.what and SelectInfo.dataType and pick which listener map is notified.
	 */
	public static final int TYPE_RESPONSE_HANDLER_SAVE = 0;// 保存

	public static final int TYPE_RESPONSE_HANDLER_UPDATE = 1;// 更新

	public static final int TYPE_DATA_UPDATE = 2;// 获取最新的数据

	public static final int TYPE_DATA_LOADER = 3;// 加载数据

	private KJDB kjdb;

	/**
	 * Level "2" area rows, replaced as a whole by updateAreaData.
	 */
	private List<Area> mProvinceDatas = new ArrayList<Area>();

	/**
	 * Province name mapped to that province's level "3" rows.
	 */
	private Map<String, List<Area>> mCitisDatasMap = new HashMap<String, List<Area>>();

	/**
	 * City rowId mapped to that city's level "4" rows.
	 */
	private Map<String, List<Area>> mDistrictDatasMap = new HashMap<String, List<Area>>();
	
	/**
	 * Job counterparts of the three area collections, filled by updateJobData.
	 */
	private List<Area> mmProvinceDatas = new ArrayList<Area>();

	private Map<String, List<Area>> mmCitisDatasMap = new HashMap<String, List<Area>>();

	private Map<String, List<Area>> mmDistrictDatasMap = new HashMap<String, List<Area>>();
	
	
	
	public DataManager() {
		
		// One database handle, opened at construction, serves every query and write below.
		kjdb = getKJDB();
	}

	/**
	 * Does nothing once provinces are loaded; initAreaData reads the size through the live list.
	 * Otherwise all Area rows are requested (server if online, else database) and grouped on a new
	 * thread.
	 */
	public void initAreaData(){
		if(getmProvinceDatas(false).size() == 0 ){
			findAllData(TableName.Area, "",  true, new onDataLoadListener() {
				
				@Override
				public void onSuccess(final List<? extends BaseData> datas) {
					if(datas != null && datas.size() != 0){
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								// Built into locals first so the shared fields are only touched
								// inside the single locked updateAreaData call.
								List<Area> mCity = new ArrayList<Area>(), areas = (List<Area>)datas,
										mProvinceDatas = new ArrayList<Area>(); 
							    Map<String, List<Area>> mCitisDatasMap = new HashMap<String, List<Area>>();
							    Map<String, List<Area>> mDistrictDatasMap = new HashMap<String, List<Area>>();
							    for(Area area : areas){
								  // Level "2" rows are provinces and "3" rows are cities; rows of
								  // any other level only appear as districts below.
								  if("2".equals(area.getLevel())){
									  mProvinceDatas.add(area);
								  }
								  if("3".equals(area.getLevel())){
									  mCity.add(area);
								  }
								}
							
							    // A city joins a province when its parentId equals the province's
							    // rowId; this scans every row once per province.
							    for(Area areaP : mProvinceDatas){
							        List<Area> areaCs = new ArrayList<Area>();
							        for(Area area : areas){
							  	      if("3".equals(area.getLevel()) && area.getParentId().equals(areaP.getRowId())){
							  		     areaCs.add(area);
							  	      }
							        }
								    // Keyed by name, so two provinces with the same name leave
								    // only the later list.
								    mCitisDatasMap.put(areaP.getName(),areaCs);
								}
							    
							    for(Area areaC : mCity){
							        List<Area> areaDs = new ArrayList<Area>();
							        for(Area area : areas){
							  	      if("4".equals(area.getLevel()) && area.getParentId().equals(areaC.getRowId())){
							  		     areaDs.add(area);
							  	      }
							        }
							    	// Unlike the city map, districts are keyed by the city's
							    	// rowId, not its name.
							    	mDistrictDatasMap.put(areaC.getRowId(), areaDs);
		  
								}
							    updateAreaData(mProvinceDatas,mCitisDatasMap,mDistrictDatasMap);
							    LogUtil.debug("区域数据初始化成功");
							}
						}).start();
					}
				}
				
				@Override
				public void onFailure() {
					
				}
			});
		}
	}
	
	/**
	 * Unlike initAreaData it reloads on every call. Rows are grouped with levels "1", "2" and "3",
	 * and parents are matched by getId rather than getRowId.
	 */
	public void initJobData(){
		findAllData(TableName.Job, "",  true, new onDataLoadListener() {
			
			@Override
			public void onSuccess(final List<? extends BaseData> datas) {
				if(datas != null && datas.size() != 0){
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							List<Area> mCity = new ArrayList<Area>(), areas = (List<Area>)datas,
									mProvinceDatas = new ArrayList<Area>(); 
						    Map<String, List<Area>> mCitisDatasMap = new HashMap<String, List<Area>>();
						    Map<String, List<Area>> mDistrictDatasMap = new HashMap<String, List<Area>>();
						    LogUtil.debug("职业数据为：" + areas.toString());
						    for(Area area : areas){
							  if("1".equals(area.getLevel())){
								  mProvinceDatas.add(area);
							  }
							  if("2".equals(area.getLevel())){
								  mCity.add(area);
							  }
							}
						
						    for(Area areaP : mProvinceDatas){
						        List<Area> areaCs = new ArrayList<Area>();
						        for(Area area : areas){
						  	      if("2".equals(area.getLevel()) && area.getParentId().equals(areaP.getId())){
						  		     areaCs.add(area);
						  	      }
						        }
							    mCitisDatasMap.put(areaP.getName(),areaCs);
							}
						    
						    for(Area areaC : mCity){
						        List<Area> areaDs = new ArrayList<Area>();
						        for(Area area : areas){
						  	      if("3".equals(area.getLevel()) && area.getParentId().equals(areaC.getId())){
						  		     areaDs.add(area);
						  	      }
						        }
						    	// The third-level map is keyed by getRowId, although children were
						    	// matched through getId.
						    	mDistrictDatasMap.put(areaC.getRowId(), areaDs);
	  
							}
						    updateJobData(mProvinceDatas,mCitisDatasMap,mDistrictDatasMap);
						    LogUtil.debug("职业数据初始化成功：" + "行业：" + mProvinceDatas.toString() + "职业：" + mCitisDatasMap.toString());
						}
					}).start();
				}
			}
			
			@Override
			public void onFailure() {
				
			}
		});
	}
	
	
	/**
	 * With isAll true it returns a new map holding new lists of the same Area objects, so callers
	 * may edit the lists freely. With false it returns the live map, which updateAreaData clears
	 * and refills.
	 */
	public synchronized Map<String, List<Area>> getmCitisDatasMap(boolean isAll) {
		
		if(isAll){
			Map<String, List<Area>> area = new HashMap<String, List<Area>>();
			Iterator<Entry<String, List<Area>>> iter = mCitisDatasMap.entrySet().iterator();
			while (iter.hasNext()) {  
				Entry<String, List<Area>> entry = iter.next();  
				String key = entry.getKey(); 
				List<Area> list = new ArrayList<Area>();
				list.addAll(entry.getValue());
				area.put(key, list);
			} 
			return area;
		}
		return mCitisDatasMap;
	}

	/**
	 * Job counterpart of getmCitisDatasMap, without the instance lock.
	 */
	public Map<String, List<Area>> getmmCitisDatasMap(boolean isAll) {
		if(isAll){
			Map<String, List<Area>> area = new HashMap<String, List<Area>>();
			Iterator<Entry<String, List<Area>>> iter = mmCitisDatasMap.entrySet().iterator();
			while (iter.hasNext()) {  
				Entry<String, List<Area>> entry = iter.next();  
				String key = entry.getKey(); 
				List<Area> list = new ArrayList<Area>();
				list.addAll(entry.getValue());
				area.put(key, list);
			} 
			return area;
		}
		return mmCitisDatasMap;
	}
	
	/**
	 * Same copy-or-live choice as the map getters, applied to the province list.
	 */
	public synchronized List<Area> getmProvinceDatas(boolean isAll) {
		if(isAll){
			List<Area> area = new ArrayList<Area>();
			area.addAll(mProvinceDatas);
			return area;
		}
		return mProvinceDatas;
	}
	
	public List<Area> getmmProvinceDatas(boolean isAll) {
		if(isAll){
			List<Area> area = new ArrayList<Area>();
			area.addAll(mmProvinceDatas);
			return area;
		}
		return mmProvinceDatas;
	}

	public synchronized Map<String, List<Area>> getmDistrictDatasMap(boolean isAll) {
		if(isAll){
			Map<String, List<Area>> area = new HashMap<String, List<Area>>();
			Iterator<Entry<String, List<Area>>> iter = mDistrictDatasMap.entrySet().iterator();
			while (iter.hasNext()) {  
				Entry<String, List<Area>> entry = iter.next();  
				String key = entry.getKey(); 
				List<Area> list = new ArrayList<Area>();
				list.addAll(entry.getValue());
				area.put(key, list);
			} 
			return area;
		}
		return mDistrictDatasMap;
	}
	
	public Map<String, List<Area>> getmmDistrictDatasMap(boolean isAll) {
		if(isAll){
			Map<String, List<Area>> area = new HashMap<String, List<Area>>();
			Iterator<Entry<String, List<Area>>> iter = mmDistrictDatasMap.entrySet().iterator();
			while (iter.hasNext()) {  
				Entry<String, List<Area>> entry = iter.next();  
				String key = entry.getKey(); 
				List<Area> list = new ArrayList<Area>();
				list.addAll(entry.getValue());
				area.put(key, list);
			} 
			return area;
		}
		return mmDistrictDatasMap;
	}

	/**
	 * Clears, then copies references, so the lists inside the passed maps become the stored lists
	 * themselves. Holding the lock keeps the synchronized getters from seeing a half-filled state.
	 */
	public synchronized void updateAreaData(List<Area> mProvinceData,Map<String, List<Area>> mCitisDataMap,Map<String, List<Area>> mDistrictDataMap){
		mProvinceDatas.clear();
		mCitisDatasMap.clear();
		mDistrictDatasMap.clear();
		mProvinceDatas.addAll(mProvinceData);
		mCitisDatasMap.putAll(mCitisDataMap);
		mDistrictDatasMap.putAll(mDistrictDataMap);
	}
	
	/**
	 * Job counterpart of updateAreaData, run without the instance lock.
	 */
	public void updateJobData(List<Area> mProvinceData,Map<String, List<Area>> mCitisDataMap,Map<String, List<Area>> mDistrictDataMap){
		mmProvinceDatas.clear();
		mmCitisDatasMap.clear();
		mmDistrictDatasMap.clear();
		mmProvinceDatas.addAll(mProvinceData);
		mmCitisDatasMap.putAll(mCitisDataMap);
		mmDistrictDatasMap.putAll(mDistrictDataMap);
	}
	
	public enum TableName {
		Area, Job;
	}

	/**
	 * Synchronized so that concurrent first calls create only one shared instance.
	 */
	public static synchronized DataManager getInstance() {
		if (dataManager == null) {
			dataManager = new DataManager();
		}
		return dataManager;
	}

	public static KJDB getKJDB() {
		LogUtil.debug("数据库===");
		return getKJDB(DB_NAME);
	}

	/**
	 * Each call goes through KJDB.create with the application context; the one-argument form uses
	 * DB_VERSION.
	 */
	public static KJDB getKJDB(String dbName) {
		return KJDB.create(MyApplication.context, dbName,false, DB_VERSION, null);
	}

	public static KJDB getKJDB(String dbName, int version) {
		return KJDB.create(MyApplication.context, dbName,false, version, null);
	}

	/**
	 * An empty where string is passed to deleteByWhere for each table; an exception is only logged
	 * and skips the deletes after it.
	 */
	public void clearBaseData() {
		if (kjdb != null) {
			try {
				kjdb.deleteByWhere(Area.class, "");
				kjdb.deleteByWhere(Job.class, "");
				
				kjdb.deleteByWhere(DataInfo.class, "");
			} catch (Exception e) {
				LogUtil.debug("清除基础数据异常");
			}
		}
	}

	/**
	 * Offline it returns at once, neither storing nor calling the listener. Online an empty table
	 * gets a full download, otherwise updateAndFindAll; a TableName without a bean class only
	 * prints the stack trace.
	 */
	public void updateData(TableName tableName, onDataUpdateListener updateListener) {
		if (Utils.hasInternet(MyApplication.getInstance())) {
			if (updateListeners.containsKey(tableName.name())) {
				updateListeners.remove(tableName.name());
			}
			updateListeners.put(tableName.name(), updateListener);
			try {
				if (isEmpty(Class.forName(BEAN_PACKAGE_NAME + tableName.name()))) {
					findAll(tableName, "", TYPE_DATA_UPDATE);
				} else {
					updateAndFindAll(tableName, "", TYPE_DATA_UPDATE);
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The listener is stored before any work starts, because every path checks for it again on its
	 * worker thread. Online with isFromServer, isNeedLoad picks a full download over
	 * updateAndFindAll; otherwise the local table is read.
	 */
	public void findAllData(TableName tableName, String strWhere,boolean isFromServer, onDataLoadListener loadListener) {
		
		synchronized (listeners) {
			if (listeners.containsKey(tableName.name()+strWhere)) {
				listeners.remove(tableName.name()+strWhere);
			}
			listeners.put(tableName.name()+strWhere, loadListener);
		}

		if (Utils.hasInternet(MyApplication.getInstance()) && isFromServer) {
			if (isNeedLoad(tableName)) {
				findAll(tableName, strWhere, TYPE_DATA_LOADER);
			} else {
				updateAndFindAll(tableName, strWhere, TYPE_DATA_LOADER);
			}
		} else {
			findFromDB(tableName,strWhere);
		}
	}

	/**
	 * The tag must equal the table name plus where string used at registration; once removed,
	 * pending loads skip the callback.
	 */
	public void onDestroy(String tag) {
		synchronized (listeners) {
			if (listeners.containsKey(tag)) {
				listeners.remove(tag);
			}
		}
	}

	private boolean hasListener(String key) {
		synchronized (listeners) {
			return listeners.get(key) != null;
		}
	}

	public void onDestroy(ArrayList<String> tags) {
		for (String tag : tags) {
			onDestroy(tag);
		}
	}

	/**
	 * Both requests use save mode, so a reply replaces the whole table rather than patching it.
	 */
	private void findAll(TableName tableName, String strWhere, int dataType) {
		switch (tableName) {
			case Area:
				SimpleHttp.Data.getAllArea(new ResponseHandler(tableName, TYPE_RESPONSE_HANDLER_SAVE,strWhere, dataType));
				LogUtil.debug( "从服务器获取数据并更新本地数据库");
				break;
			case Job:
				SimpleHttp.Data.getJobData(1,new ResponseHandler(tableName, TYPE_RESPONSE_HANDLER_SAVE,strWhere, dataType));
				LogUtil.debug("从服务器获取职业信息数据并更新本地数据库");
				break;

			default:
				break;
		}
	}

	/**
	 * A recent lastTime (difference below 3600 as measured by calDateDifferent) in loader mode
	 * reads locally. The switch below has only a default case, so other branches start no request
	 * or read here.
	 */
	private void updateAndFindAll(TableName tableName, String strWhere, int dataType) {
		List<DataInfo> dataInfos = kjdb.findAllByWhere(DataInfo.class, "tableName = '" + tableName.name() + "'");
		if (dataInfos != null && dataInfos.size() > 0) {
			DataInfo dataInfo = dataInfos.get(0);
			if (!TextUtils.isEmpty(dataInfo.getLastTime())&& StringUtils.calDateDifferent(dataInfo.getLastTime(), StringUtils.getCurTimeStr()) < 3600L && dataType == DataManager.TYPE_DATA_LOADER) {
				LogUtil.debug( "不到时间之间从本地查询");
				findFromDB(tableName,strWhere);
			} else {
				switch (tableName) {
					default:
						break;
				}
			}
		}
	}

	/**
	 * On a worker thread it wipes the table, saves the reply, records one DataInfo row, then posts
	 * the result to mHandler.
	 */
	private void saveData(final TableName tableName, final ResultList<? extends BaseData> result,final String strWhere, final int dataType) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Deleting first means the table holds only this reply's rows after the save.
					kjdb.deleteByWhere(Class.forName(BEAN_PACKAGE_NAME+ tableName.name()), "");
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				switch (tableName) {
					case Area:
						List<Area> areas = (List<Area>) result.getData();
						kjdb.save(areas);
						break;
					case Job:{
						List<Job> jobs = (List<Job>)result.getData();
						kjdb.save(jobs);
					}
						break;
	
					default:
						break;
				}
				// Delete-then-save leaves exactly one DataInfo row per table. lastTime is not set
				// here, so updateAndFindAll's time check later sees it empty.
				kjdb.deleteByWhere(DataInfo.class, "tableName='" + tableName.name()+ "'");
	
				DataInfo dataInfo = new DataInfo();
				dataInfo.setTableName(tableName.name());
				dataInfo.setLastUpdateTime(result.currServerTime);
	
				kjdb.save(dataInfo);
	
				Message message = mHandler.obtainMessage();
				message.what = dataType;
				SelectInfo selectInfo = new SelectInfo();
				selectInfo.dataType = dataType;
				selectInfo.tableName = tableName;
				selectInfo.strWhere = strWhere;
				if (dataType == TYPE_DATA_LOADER) {
					// Returning here also skips the message, so nothing reaches mHandler when the
					// caller has already unregistered.
					if (!hasListener(tableName.name()+strWhere)) {
						return;
					}
					try {
						List<? extends BaseData> mData;
						// An empty where string loads every row; both branches order by the sort
						// column.
						if(TextUtils.isEmpty(strWhere)){
							mData = kjdb.findAll(Class.forName(BEAN_PACKAGE_NAME + tableName.name()), "sort ASC");
						}else{
							mData = kjdb.findAllByWhere(Class.forName(BEAN_PACKAGE_NAME + tableName.name()), strWhere, "sort ASC");	
						}
						selectInfo.obj = mData;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} 
				message.obj = selectInfo;
				mHandler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Applies incremental changes on a worker thread. Area rows use updateType: "A" deletes any
	 * row with that rowId then saves, "U" updates by rowId, "D" deletes, and other values are
	 * skipped; updateType must be non-null. Each Job row is replaced by id.
	 */
	private void updateData(final TableName tableName,
			final ResultList<? extends BaseData> result, final String strWhere, final int dataType) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				switch (tableName) {
					case Area: {
						List<Area> areas = (List<Area>) result.getData();
						if (areas != null && areas.size() > 0) {
							for (int i = 0; i < areas.size(); i++) {
								Area area = areas.get(i);
								if (area.updateType.equals("A")) {
									kjdb.deleteByWhere(Area.class,"rowId = '" + area.getRowId() + "'");
									kjdb.save(area);
								} else if (area.updateType.equals("U")) {
									kjdb.update(area, "rowId = '"+ area.getRowId() + "'");
								} else if (area.updateType.equals("D")) {
									kjdb.deleteByWhere(Area.class,"rowId = '" + area.getRowId() + "'");
								}
							}
						}
					}
						break;
					case Job:{
							List<Job> jobs = (List<Job>) result.getData();
							if (jobs != null && jobs.size() > 0) {
								for (int i = 0; i < jobs.size(); i++) {
									Job job = jobs.get(i);
									kjdb.deleteByWhere(Job.class,"id = '" + job.getId() + "'");
									kjdb.save(job);
								}
							}
						}break;
					default:
						break;
				}
	
				// Unlike saveData, this also stamps lastTime, which updateAndFindAll compares
				// against the current time.
				DataInfo dataInfo = new DataInfo();
				dataInfo.setTableName(tableName.name());
				dataInfo.setLastUpdateTime(result.currServerTime);
				dataInfo.setLastTime(StringUtils.getCurTimeStr());
	
				kjdb.update(dataInfo, "tableName = '" + tableName.name() + "'");
	
				Message message = mHandler.obtainMessage();
				message.what = dataType;
				SelectInfo selectInfo = new SelectInfo();
				selectInfo.dataType = dataType;
				selectInfo.tableName = tableName;
				selectInfo.strWhere = strWhere;
				if (dataType == TYPE_DATA_LOADER) {
					if (!hasListener(tableName.name()+strWhere)) {
						return;
					}
					try {
						List<? extends BaseData> mData;
						if(TextUtils.isEmpty(strWhere)){
							mData = kjdb.findAll(Class.forName(BEAN_PACKAGE_NAME + tableName.name()), "sort ASC");
						}else{
							mData = kjdb.findAllByWhere(Class.forName(BEAN_PACKAGE_NAME + tableName.name()), strWhere, "sort ASC");	
						}
						selectInfo.obj = mData;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} 
				message.obj = selectInfo;
				mHandler.sendMessage(message);
	
			}
		}).start();
	}

	/**
	 * Exits early if no listener remains for the key. If the query throws, mData stays null and
	 * the listener receives null.
	 */
	private void findFromDB(final TableName tableName, final String strWhere) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!hasListener(tableName.name()+strWhere)) {
					return;
				}
				List<? extends BaseData> mData = null;
				try {
					if(TextUtils.isEmpty(strWhere)){
						mData = kjdb.findAll(Class.forName(BEAN_PACKAGE_NAME + tableName.name()), "sort ASC");
					}else{
						mData = kjdb.findAllByWhere(Class.forName(BEAN_PACKAGE_NAME + tableName.name()), strWhere, "sort ASC");	
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Message message = mHandler.obtainMessage();
				SelectInfo selectInfo = new SelectInfo();
				selectInfo.dataType = DataManager.TYPE_DATA_LOADER;
				selectInfo.tableName = tableName;
				selectInfo.strWhere = strWhere;
				selectInfo.obj = mData;
				
				message.what = DataManager.TYPE_DATA_LOADER;
				message.obj = selectInfo;
				mHandler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Runs on the caller's thread and returns null when the query fails.
	 */
	public List<? extends BaseData> findFromDBSync(TableName tableName,String strWhere){
		List<? extends BaseData> mData = null;
		try {
			if (TextUtils.isEmpty(strWhere)) {
				mData = kjdb.findAll(Class.forName(BEAN_PACKAGE_NAME+ tableName.name()), "sort ASC");
			} else {
				mData = kjdb.findAllByWhere(Class.forName(BEAN_PACKAGE_NAME+ tableName.name()), strWhere, "sort ASC");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mData;
	}
	
	/**
	 * A null result and an empty list both count as empty.
	 */
	public <T> boolean isEmpty(Class<T> clazz) {
		List<T> datas = kjdb.findAll(clazz);
		return datas == null || datas.isEmpty();
	}

	/**
	 * Loading is needed when the table has no DataInfo row or no data rows; a missing bean class
	 * yields false.
	 */
	public <T> boolean isNeedLoad(TableName tableName) {

		try {
			List<DataInfo> dataInfos = kjdb.findAllByWhere(DataInfo.class,
					"tableName = '" + tableName.name() + "'");

			if (dataInfos == null || dataInfos.size() <= 0) {
				return true;
			}
			return isEmpty(Class.forName(BEAN_PACKAGE_NAME + tableName.name()));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Carries the request's table, save or update mode, where string and data type, so the shared
	 * reply handling knows where the result goes.
	 */
	class ResponseHandler extends AsyncHttpResponseHandler {

		private TableName tableName;

		private int type;

		private int dataType;
		
		private String strWhere;

		public ResponseHandler(TableName tableName, int type,String strWhere, int dataType) {
			this.tableName = tableName;
			this.type = type;
			this.dataType = dataType;
			this.strWhere = strWhere;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// The body is decoded as UTF-8 before FastJson parses it into a typed ResultList for
			// the table.
			String resultString = new String(responseBody, Charset.forName("UTF-8"));
			LogUtil.debug("response" + tableName.name() + " ==" + resultString);

			ResultList<? extends BaseData> result = null;
			switch (tableName) {
				case Area:
					result = FastJsonUtil.parseObject(resultString,new TypeReference<ResultList<Area>>() {
					});
					break;
				case Job:
					result = FastJsonUtil.parseObject(resultString,new TypeReference<ResultList<Job>>() {
					});
					break;
				default:
					break;
			}
			// A parse failure, a non-OK result and null data all take the failure path with a null
			// Throwable.
			if (result == null || !result.OK() || result.getData() == null) {
				onFailure(statusCode, headers, responseBody, null);
			} else {
				if (type == TYPE_RESPONSE_HANDLER_SAVE) {
					saveData(tableName, result, strWhere, dataType);
				} else if (type == TYPE_RESPONSE_HANDLER_UPDATE) {
					updateData(tableName, result, strWhere, dataType);
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// In loader mode a failed request falls back to the local table, so the load listener
			// still gets a reply. In update mode the update listener gets onFailure and is
			// removed.
			if (dataType == DataManager.TYPE_DATA_LOADER) {
				findFromDB(tableName,strWhere);
				return;
			}
			if (dataType == DataManager.TYPE_DATA_UPDATE) {
				if (updateListeners.get(tableName.name()) != null) {
					updateListeners.get(tableName.name()).onFailure();
					updateListeners.remove(tableName.name());
				}
				return;
			}
		}
	}

	/**
	 * Message payload: the rows read (if any), the data type, and the table and where string used
	 * to rebuild the listener key.
	 */
	class SelectInfo {
		public Object obj;

		public int dataType;

		public TableName tableName;
		
		public String strWhere ;
	}

	public interface onDataLoadListener {

		public void onSuccess(List<? extends BaseData> result);

		public void onFailure();
	}

	public interface onDataUpdateListener {

		public void onSuccess();

		public void onFailure();
	}

	/**
	 * Created with the no-argument constructor, so it binds to the looper of the thread that
	 * constructs the DataManager, and every callback runs there.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			SelectInfo selectInfo = (SelectInfo) msg.obj;
			if (selectInfo != null) {
				switch (msg.what) {
					case TYPE_DATA_UPDATE:
						// Update listeners are notified once and then removed, so a later
						// updateData call must pass a listener again.
						if (updateListeners.get(selectInfo.tableName.name()) != null) {
							updateListeners.get(selectInfo.tableName.name()).onSuccess();
							updateListeners.remove(selectInfo.tableName.name());
						}
						break;
					case TYPE_DATA_LOADER:
						// The key is the enum plus the where string, and TableName has no toString
						// override, so it matches the name() key used at registration. The
						// listener is removed after onSuccess, so each registration fires once.
						if (listeners.get(selectInfo.tableName+selectInfo.strWhere) != null) {
							listeners.get(selectInfo.tableName+selectInfo.strWhere).onSuccess((List<? extends BaseData>) selectInfo.obj);
							synchronized (listeners) {
								listeners.remove(selectInfo.tableName+selectInfo.strWhere);
							}
						}
						break;
	
					default:
						break;
				}
			}
	
		}
	};
}
