/*
 * Collects a new applicant's name, sex, password, ID card number, area, job and income range,
 * checks them in a fixed order, and passes them as intent extras to SetCardPhotoActivity. Sex,
 * area, job and income are not typed but chosen from four popup pickers that share one mask view:
 * each picker shows the mask while open and hides it when closed, and tapping the mask closes
 * whichever picker is open. Job choices come from a request whose handler splits the response into
 * first-level and second-level lists. A pending flag lets a tap on the job field made before that
 * data arrives open the picker once it lands. A broadcast receiver finishes the screen on the
 * "action_login" action, which the back-to-login link sends itself.
 */
package com.telmetor.circle.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.ResultList;
import com.zenvitec.ui.widget.PwdEditText;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.bean.Area;
import com.telmetor.circle.bean.Job;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.widget.AreaPickerView;
import com.telmetor.circle.widget.CommonPickerView;
import com.telmetor.circle.widget.wheel.widget.HeightWeightWheelView;
import com.telmetor.circle.widget.wheel.widget.JobLevelWheelView;
import com.telmetor.circle.widget.wheel.widget.OnePickerView;

import java.util.ArrayList;
import java.util.List;

public class PerfectInfoActivity extends CircleActivity implements View.OnClickListener,
        HeightWeightWheelView.onMinMaxSelectedListener, AreaPickerView.onAreaSelectedListener, OnePickerView.OnSelectedListener, JobLevelWheelView.onMinMaxSelectedListener {
    @BindView(R.id.areaView)
    AreaPickerView areaView;
    @BindView(R.id.heightWeightPickerView)
    HeightWeightWheelView heightWeightPickerView;
    @BindView(R.id.realNameEt)
    EditText realNameEt;
    @BindView(R.id.realSexEt)
    EditText realSexEt;
    @BindView(R.id.passwordEt)
    PwdEditText passwordEt;
    @BindView(R.id.cardEt)
    EditText cardEt;
    @BindView(R.id.areaEt)
    TextView areaEt;
    @BindView(R.id.jobEt)
    TextView jobEt;
    @BindView(R.id.incomeEt)
    TextView incomeEt;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    @BindView(R.id.onePickerView)
    OnePickerView onePickerView;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.backLoginTv)
    TextView backLoginTv;
    @BindView(R.id.jobLevelWheelView)
    JobLevelWheelView jobLevelWheelView;
    /**
     * Backing list for the sex picker; setSex fills it and onSelected reads it by index, so both
     * must see the same order.
     */
    private List<String> sexData = new ArrayList<>();
    /**
     * Parsed job response, replaced as a whole by the handler; while it is empty, setJob requests
     * the data again instead of opening the picker.
     */
    private List<Job> jobs = new ArrayList<>();
    /**
     * Income choices rebuilt by setIncome on every open.
     */
    private List<Integer> minIncomes = new ArrayList<>();
    private List<Integer> maxIncomes = new ArrayList<>();
    /**
     * Jobs of level 1 and level 2, fed to the two-column job picker.
     */
    private List<Job> levelOne = new ArrayList<>();
    private List<Job> levelTwo = new ArrayList<>();
    private String sex;
    /**
     * Filled from the launching intent's "mobile" extra, which becomes null if that extra is
     * absent.
     */
    private String mobile = "";
    private String realName;
    private String password;
    private String IDcardNum;
    /**
     * Id of the chosen second-level job; empty means nothing is chosen yet, which nextStep
     * rejects.
     */
    private String job = "";
    /**
     * Stay null until the income picker reports a range; nextStep requires both.
     */
    private Integer minMonthSalary;
    private Integer maxMonthSalary;
    /**
     * Row id of the most specific area level chosen.
     */
    private String areaId = "";
    /**
     * Type tags handed to onePickerView and echoed back to onSelected; only TYPE_SEX is acted on
     * there.
     */
    private static final int TYPE_JOB = 1;
    private static final int TYPE_SEX = 2;
    /**
     * Set when the job picker was asked for before the job data arrived, so the response handler
     * knows to open it.
     */
    private boolean setJob = false;
    /**
     * Created and registered only when the network is up at creation, so it can still be null in
     * onDestroy.
     */
    LoginReceiver loginReceiver;
    IntentFilter intentFilter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
        }
        setActionBarTitle("新用户申请");
        setPictureSize(true, 400, 400);
        // With no network, the job prefetch and the receiver are skipped and only the picker
        // listeners are wired, so a later job tap fetches the data itself.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, "请打开网络连接");
            setListeners();
        } else {
            // Prefetches the job list so the job picker can open at once on a later tap.
            SimpleHttp.Data.getJobData(1, jobHandler);
            intentFilter = new IntentFilter();
            intentFilter.addAction("action_login");
            loginReceiver = new LoginReceiver();
            registerReceiver(loginReceiver,intentFilter);
            setListeners();
        }
    }

    /**
     * Registers this activity to receive the results of all four pickers and ties the shared mask
     * to their open and closed state.
     */
    private void setListeners() {
        heightWeightPickerView.setMInMaxSelectedListener(this);
        areaView.setAreaSelectedListener(this);
        onePickerView.setOnSelectedListener(this);
        jobLevelWheelView.setMInMaxSelectedListener(this);
        // The mask sits over the form while a picker is open; tapping it closes every picker that
        // is showing.
        viewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (heightWeightPickerView.isShow) {
                    heightWeightPickerView.dismiss();
                }
                if (areaView.isShow()) {
                    areaView.dismiss();
                }
                if (onePickerView.isShow()) {
                    onePickerView.dismiss();
                }
                if (jobLevelWheelView.isShow()) {
                    jobLevelWheelView.dismiss();
                }
            }
        });
        // The same show and hide pair is repeated for each picker so the mask follows whichever
        // one is active.
        areaView.setOnStatusListener(new CommonPickerView.onStatusListener() {
            @Override
            public void onShow() {
                viewMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismiss() {
                viewMask.setVisibility(View.GONE);
            }
        });
        jobLevelWheelView.setOnStatusListener(new CommonPickerView.onStatusListener() {
            @Override
            public void onShow() {
                viewMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismiss() {
                viewMask.setVisibility(View.GONE);
            }
        });
        heightWeightPickerView.setOnStatusListener(new CommonPickerView.onStatusListener() {
            @Override
            public void onShow() {
                viewMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismiss() {
                viewMask.setVisibility(View.GONE);
            }
        });
        onePickerView.setOnStatusListener(new CommonPickerView.onStatusListener() {
            @Override
            public void onShow() {
                viewMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismiss() {
                viewMask.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Checks name, sex, password, ID number, area, job and income in that order and stops at the
     * first failure with a toast. For area, job and income it also opens the matching picker. Only
     * when every check passes does it start SetCardPhotoActivity with all the values.
     */
    public void nextStep() {
        realName = realNameEt.getText().toString().trim();
        if (realName == null || TextUtils.isEmpty(realName)) {
            UIHelper.showSelfToast(this, "请输入真实姓名");
        } else if (sex == null || TextUtils.isEmpty(sex)) {
            UIHelper.showSelfToast(this, "请选择性别");
        } else {
            password = passwordEt.getText().toString();
            // The password is not trimmed, so a leading or trailing space is rejected rather than
            // removed; length counts raw characters, e.g. "abc12" (5) fails and "abc123" passes.
            if (password.startsWith(" ") || password.endsWith(" ")) {
                UIHelper.showSelfToast(this, R.string.pwd_blank);
            } else if (password.length() < 6) {
                UIHelper.showSelfToast(this, "请设置六位以上密码");
            } else {
                 IDcardNum = cardEt.getText().toString().trim();
                // Only emptiness is checked for the ID number here.
                if (IDcardNum == null || TextUtils.isEmpty(IDcardNum)){
                    UIHelper.showSelfToast(this, "请输入正确的身份证号");
                } else if (areaId == null || TextUtils.isEmpty(areaId)) {
                    UIHelper.showSelfToast(this, "请设置你现在所在地");
                    areaView.show();
                } else if (job == null || TextUtils.isEmpty(job)) {
                    UIHelper.showSelfToast(this, "请设置你的职业信息");
                    setJob();
                } else if (minMonthSalary == null || maxMonthSalary == null) {
                    UIHelper.showSelfToast(this, "请设置你的收入范围");
                    setIncome();
                } else {
                    // Any reader of these extras must use these exact keys, e.g. "realname" and
                    // "IDcardNum"; renaming one drops that value.
                    Intent intent = new Intent(this, SetCardPhotoActivity.class);
                    intent.putExtra("sex", sex);
                    intent.putExtra("mobile", mobile);
                    LogUtil.debug("mobile = " + mobile);
                    intent.putExtra("realname", realName);
                    intent.putExtra("password", password);
                    intent.putExtra("areaId", areaId);
                    intent.putExtra("minMonthSalary", minMonthSalary);
                    intent.putExtra("maxMonthSalary", maxMonthSalary);
                    intent.putExtra("job", job);
                    intent.putExtra("IDcardNum",IDcardNum);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Keeps the deepest level given. With province, city and district set, areaId is the
     * district's id and the label reads "province-city-district". Without a district it falls back
     * to the city, then to the province. A null province leaves the earlier choice unchanged.
     */
    @Override
    public void areaSelected(Area province, Area city, Area district) {
        if (province != null) {
            if (district != null) {
                areaId = district.getRowId();
                areaEt.setText(province.getName() + "-" + city.getName() + "-" + district.getName());
            } else if (city != null) {
                areaId = city.getRowId();
                areaEt.setText(province.getName() + "-" + city.getName());
            } else {
                areaId = province.getRowId();
                areaEt.setText(province.getName());
            }
        }
    }

    /**
     * Opens the job picker when the list is loaded. Otherwise it sets the pending flag and
     * requests the data, and the response handler calls back here to open the picker and clear the
     * flag.
     */
    private void setJob() {
        if (jobs == null || jobs.isEmpty()) {
            setJob = true;
            SimpleHttp.Data.getJobData(1, jobHandler);
        } else {
            jobLevelWheelView.initData(this, levelOne, levelTwo);
            jobLevelWheelView.show();
            setJob = false;
        }
    }

    /**
     * Builds choices from 3000 to 50000 in steps of 100. The minimum list runs 3000..49900 and the
     * maximum list 3100..50000, 470 entries each, so a lower bound never equals the top value and
     * an upper bound never equals the bottom one.
     */
    private void setIncome() {
        // Cleared first so repeated taps don't append duplicate entries.
        minIncomes.clear();
        maxIncomes.clear();
        for (int i = 3000; i <= 50000; i += 100) {
            if (i != 3000) {
                maxIncomes.add(i);
            }
            if (i != 50000) {
                minIncomes.add(i);
            }
        }
        // The min/max wheel is reused for income; its selection arrives in minMaxSelected.
        heightWeightPickerView.initData(this, minIncomes, maxIncomes);
        heightWeightPickerView.show();
    }
    @Override
    protected void onDestroy() {
        // The receiver is registered only when the network was up at creation, and unregistering
        // one that was never registered throws; the exception is swallowed so onDestroy still
        // reaches super.
        try {
            unregisterReceiver(loginReceiver);
        }catch (Exception e){
        }
        super.onDestroy();
    }
    /**
     * Fixed order, index 0 male and 1 female, which onSelected maps back through the same list.
     */
    private void setSex() {
        sexData.clear();
        sexData.add("男");
        sexData.add("女");
        onePickerView.initData(sexData, TYPE_SEX);
        onePickerView.show();
    }

    //选择性别

    @Override
    public void onSelected(int index, int type) {
        // The type tag tells picker uses apart; any tag but TYPE_SEX is ignored.
        switch (type) {
            case TYPE_SEX:
                realSexEt.setText(sexData.get(index));
                sex = sexData.get(index);
                break;
            default:
                break;
        }
    }

    //选择收入
    @Override
    public void minMaxSelected(Integer min, Integer max) {
        // Stores the range chosen on the min/max wheel, e.g. 5000 and 8000 show "5000-8000元".
        minMonthSalary = min;
        maxMonthSalary = max;
        incomeEt.setText(min + "-" + max + "元");
    }


    @Override
    public void jobSelected(Job levelOne, Job levelTwo) {
        // Only the second-level id is kept; the first level appears only in the label.
        jobEt.setText(levelOne.getName() + "-" + levelTwo.getName());
        job = levelTwo.getId();
    }

    @OnClick({R.id.realSexEt, R.id.areaEt, R.id.jobEt, R.id.incomeEt, R.id.nextBtn,R.id.backLoginTv})
    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the bound ids are dispatched here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.realSexEt:
                setSex();
                break;
            case R.id.areaEt:
                areaView.show();
                break;
            case R.id.jobEt:
                setJob();
                break;
            case R.id.incomeEt:
                LogUtil.debug("点击了月收入设置");
                setIncome();
                break;
            case R.id.nextBtn:
                nextStep();
                break;
            // Sends the same action this screen's receiver listens for, so the screen finishes
            // itself whenever that receiver was registered.
            case R.id.backLoginTv:
                Intent intent = new Intent("action_login");
                sendBroadcast(intent);
                break;
        }
    }

    /**
     * Handles the job list response, both for the prefetch in onCreate and for requests made from
     * setJob.
     */
    private AsyncHttpResponseHandler jobHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            ResultList<Job> result = FastJsonUtil.parseObject(resultString,
                    new TypeReference<ResultList<Job>>() {
                    });
            // A response that arrives after the activity has started finishing is dropped.
            if (!isFinishing()) {
                jobs.clear();
                levelOne.clear();
                levelTwo.clear();
                jobs = result.getData();
                // On an empty or missing list, levelOne and levelTwo stay empty, so the next job
                // tap requests the data again.
                if (jobs == null || jobs.isEmpty()) {
                    UIHelper.showSelfToast(PerfectInfoActivity.this, "获取职业信息失败");
                    return;
                }
                LogUtil.debug("jobs=" + jobs.toString());
                // Splits by level; a job whose level is neither 1 nor 2 goes into neither list.
                for (int i = 0; i < jobs.size(); i++) {
                    if (jobs.get(i).getLevel() == 1) {
                        levelOne.add(jobs.get(i));
                    }
                    if (jobs.get(i).getLevel() == 2) {
                        levelTwo.add(jobs.get(i));
                    }
                }
                LogUtil.debug("levelOne=" + levelOne.toString());
                LogUtil.debug("levelTwo=" + levelTwo.toString());
                // Opens the picker for a tap that came before the data.
                if (setJob) {
                    setJob();
                }
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            // A failure leaves the lists as they were and only shows the server's message.
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(PerfectInfoActivity.this, errorMsg);
            }
        }
    };
    /**
     * Finishes the activity on any intent delivered through its filter.
     */
    class LoginReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.debug("接收到广播");
            PerfectInfoActivity.this.finish();
        }
    }
}
