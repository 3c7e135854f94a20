/*
 * Shows the infrared-library brand list for the remote type being added and turns a picked brand
 * into the next step. createView casts the host to AddRemoteControlActivity. setupViews wires the
 * indexed list, the search box and the toolbar, and initData starts a loading thread and the
 * search listener. Static helpers take the fragment as an argument: toSortModels turns brand rows
 * into SortModel items and collects keyword hits, onModelSelected either adds an IPTV remote at
 * once or moves the host pager on to code testing, and addCustomDevice inserts a blank custom
 * remote of the matching type.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.BrandsListAdapter;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.been.IRLibBrandData;
import com.sylarex.newthinker.been.ModelTableData;
import com.sylarex.newthinker.been.SortModel;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.data.LibRemoteType;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.remotecontrol.AddRemoteControlActivity;
import com.sylarex.newthinker.utils.IrLibDbManager;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.CustomType;
import com.gl.DeviceMainType;
import com.gl.SubDevInfo;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

@SuppressLint("ValidFragment")
public class BrandsListFrg extends BaseFragment  {

    /**
     * The no-arg constructor leaves handler, delayedTask and testCodeFragment null. Each branch of
     * onModelSelected uses some of them, so that method needs an instance from the three-argument
     * constructor.
     */
    public BrandsListFrg() {

    }
    RecyclerView recyclerView;
    IndexableLayout indexableLayout;
    BrandsListAdapter adapter;
    List<SortModel> sortModels;
    SimpleHeaderAdapter indexableHeader;
    TextView noResultView;
    /**
     * toSortModels creates this anew only when keywords is set. It then holds the converted models
     * whose Chinese brand name matches a keyword.
     */
    List<SortModel> matchedModels;
    BrandAdapter brandAdapter;
    FrameLayout searchContainer;
    AddRemoteControlActivity remoteActivity;
    private SearchView searchView;
    IrLibDbManager helper;
    private CommonToolbar toolbar;
    LibRemoteType remoteType;
    /**
     * When this is null there is no keyword matching: matchesKeyword returns false for every name,
     * and toSortModels leaves matchedModels as it was.
     */
    String[] keywords = null;
    Handler handler;
    NetTimeoutMessageTask delayedTask;
    TestCodeFragment testCodeFragment;
    List<IRLibBrandData> brandDataList;

    public BrandsListFrg(TestCodeFragment testCodeFragment, Handler handler,
                         NetTimeoutMessageTask delayedTask) {
        this.handler = handler;
        this.delayedTask = delayedTask;
        this.testCodeFragment = testCodeFragment;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // The host must be an AddRemoteControlActivity, or this cast throws. setupViews reads
        // remoteActivity, so this has to run first.
        remoteActivity = (AddRemoteControlActivity) activity;
        View mainView = inflater.inflate(R.layout.brands_list_layout, null);
        return mainView;
    }

    @Override
    protected final void setupViews(View view) {
        toolbar = (CommonToolbar) view.findViewById(R.id.brand_topbar);
        helper = new IrLibDbManager(remoteActivity);
        searchContainer = (FrameLayout) view.findViewById(R.id.fl_search_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recy);

        noResultView = (TextView) view.findViewById(R.id.tv_no_result);
        indexableLayout = (IndexableLayout) view.findViewById(R.id.indexableLayout);

        searchView = (SearchView) view.findViewById(R.id.searchview);

        //设置RecyclerView
        indexableLayout.setLayoutManager(new LinearLayoutManager(remoteActivity));
        //支持拼音的代码配置
        Pinyin.init(Pinyin.newConfig()
                .with(CnCityDict.getInstance(remoteActivity)));
        indexableLayout.setOverlayStyle_Center();

        recyclerView.setLayoutManager(new LinearLayoutManager(remoteActivity));
        recyclerView.setHasFixedSize(true);
        // Only air-conditioner adds hide the toolbar's right-hand text; every other device type
        // keeps it.
        if (remoteActivity.devType == AddDevType.AirCondition) {
            toolbar.setRightTextVisible(false);
        }

        adapter = new BrandsListAdapter(remoteActivity);
        toolbar.setRightClick(new BrandsToolbarListener(this));


    }

    @Override
    public final void initData() {
        // The thread is started but not joined, so initData returns before the brands are loaded,
        // and the search listener is attached right away.
        BrandLoadThread brandLoadThread = new BrandLoadThread(this);
        brandLoadThread.start();


        searchView.setOnQueryTextListener(new BrandSearchListener(this));

    }

    /**
     * Returns true when name matches any keyword. For TV remotes the keyword only has to occur
     * inside the name; for every other type it must equal the whole name. Example: with keywords
     * {"AB"}, the name "ABC" matches for TV but not for an air conditioner. A null or empty
     * keywords array gives false.
     */
    private boolean matchesKeyword(String name) {
        if (keywords == null) {
            return false;
        }
        for (String key : keywords) {
            if (remoteType == LibRemoteType.IRLIB_TV) {
                if (name.contains(key)) {
                    return true;
                }
            } else {
                if (name.equals(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The devType ordinal picks the custom type and the remote_type entry: 41 gives IPTV and entry
     * 3, 38 gives AC and entry 0, 39 gives TV and entry 1. Any other ordinal falls to STB and
     * entry 2, so the array needs at least four entries. The result goes out as an INSERT for the
     * current home, room and adding device.
     */
    static void addCustomDevice(BrandsListFrg frg) {
        String[] typeNames = frg.remoteActivity.getResources().getStringArray(R.array.remote_type);
        int customType;
        String name;
        //按添加类型的序号选择自定义遥控类型和名称
        switch (frg.remoteActivity.devType.ordinal()) {
            case 41:
                customType = CustomType.IPTV.ordinal();
                name = typeNames[3];
                break;
            case 38:
                customType = CustomType.AC.ordinal();
                name = typeNames[0];
                break;
            case 39:
                customType = CustomType.TV.ordinal();
                name = typeNames[1];
                break;
            default:
                customType = CustomType.STB.ordinal();
                name = typeNames[2];
                break;
        }
        SubDevInfo info = new SubDevInfo(0, DeviceMainType.CUSTOM, customType, GlobalData.addSlaveHost.mSubId, 0,
                CarrierType.CARRIER_38, name, new ArrayList<>(), "");
        GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(GlobalData.currentHome.mHomeId,
                GlobalData.addDevThinker.mDeviceId, GlobalData.currentRoom.mRoomId, ActionFullType.INSERT, info);
    }

    /**
     * Builds one SortModel per brand row, in input order, and copies the mode list into each. An
     * item is named by the Chinese brand name when the app language is simplified or traditional
     * Chinese, and by the English name otherwise. Keyword matching always tests the Chinese name,
     * even when the item shows the English one.
     */
    static List<SortModel> toSortModels(BrandsListFrg frg, List<IRLibBrandData> list) {
        List<SortModel> models = new ArrayList<>();
        if (frg.keywords != null) {
            frg.matchedModels = new ArrayList<>();
        }
        for (IRLibBrandData data : list) {
            SortModel model = new SortModel();
            String brandName = data.brandName;
            String brandEName = data.brandEName;
            String modeList = data.modeList;
            switch (GlobalData.languageType) {
                case SIMPLIFIED_CHINESE:
                case TRADITIONAL_CHINESE:
                    model.setName(brandName);
                    break;
                default:
                    model.setName(brandEName);
                    break;
            }
            model.setModeList(modeList);
            // matchesKeyword returns false whenever keywords is null, which is the only case where
            // matchedModels was not recreated above, so add runs only on the list created in this
            // call.
            if (frg.matchesKeyword(brandName)) {
                frg.matchedModels.add(model);
            }
            models.add(model);
        }
        return models;
    }

    /**
     * An empty mode list still splits into one entry, the empty string. For a list like "a,b", "a"
     * is looked up with type 7, and its key file goes into a DATABASE SubDevInfo named after the
     * item. After the INSERT, a loading message shows and delayedTask is posted on the shared
     * handler to run 3.5 seconds later.
     */
    static void onModelSelected(BrandsListFrg frg, SortModel model) {
        //IPTV直接用第一个型号添加
        if (frg.remoteType == LibRemoteType.IRLIB_IPTV) {
            String[] modes = model.getModeList().split(",");
            ModelTableData data = frg.helper.getModelByCode(modes[0], 7);
            SubDevInfo info = new SubDevInfo(0, DeviceMainType.DATABASE, 7, GlobalData.addSlaveHost.mSubId,
                    data.m_keyfile, CarrierType.CARRIER_38, model.getName(), new ArrayList<>(), "");
            GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(GlobalData.currentHome.mHomeId,
                    GlobalData.addDevThinker.mDeviceId, GlobalData.currentRoom.mRoomId, ActionFullType.INSERT, info);
            SimpleHUD.showLoadingMessage(frg.remoteActivity, frg.getResources().getString(R.string.text_adding), true);
            frg.handler.postDelayed(frg.delayedTask, 3500L);
            return;
        }
        // Air conditioners go to pager page 3 and other types to page 1. The pager moves before
        // bindModel receives the model and remoteType's ordinal.
        if (frg.remoteType == LibRemoteType.IRLIB_AIR_CONDITION) {
            frg.remoteActivity.viewPager.setCurrentItem(3);
        } else {
            frg.remoteActivity.viewPager.setCurrentItem(1);
        }
        frg.testCodeFragment.bindModel(model, frg.remoteType.ordinal());
    }


    @Override
    public void onClick(View arg0) {

    }

/**
 * Its single Filter is created with the adapter, and every getFilter call returns that same
 * instance.
 */
final  class BrandAdapter extends CommonAdapter implements Filterable {
    final BrandsListFrg outer = BrandsListFrg.this;
    private final Filter filter = new BrandsFilter(this);

    public BrandAdapter(Context context, List<SortModel> list) {
        super(context, R.layout.item, list);

    }

    @Override
    public final void convert(ViewHolder holder, Object itemData, int position) {
        SortModel model = (SortModel) itemData;
        holder.setText(R.id.title, model.getName());
        holder.itemView.setOnClickListener(new BrandModelClickListener(this, model));
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }
}

}
