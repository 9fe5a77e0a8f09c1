package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.text.TextUtils;

import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverJsonDeserializer;
import com.weldemex.kuozhi.clean.biz.service.school.ISchoolService;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.v3.util.ApiTokenUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.exceptions.Exceptions;

public class DiscoveryPresenter extends BaseRecyclePresenter implements DiscoveryContract.Presenter {

    private final ISchoolService mSiteService = new SchoolServiceImpl();
    private DiscoveryContract.View mView;

    private Type mDiscoverType;
    private Gson mDiscoverGson;

    public DiscoveryPresenter(DiscoveryContract.View view) {
        mView = view;
    }

    @Override
    public void getDiscoveryData() {
        // Banner and discover list are requested together, and their bodies are merged into one
        // JSON array. The banner becomes the first element. For a list "[{a},{b}]" and banner B
        // the result is "[{"type": "slide_show","data": B},{a},{b}]". If reading the banner fails,
        // "[" replaces "[" and the list is unchanged. If reading the list fails, the call fails.
        Observable.zip(mSiteService.getSchoolBannerData(),
                mSiteService.getDiscoverData(ApiTokenUtil.getToken()), (slideShowRes, discoverResponseBody) -> {
                    String discoverData = "";
                    try {
                        discoverData = discoverResponseBody.string();
                    } catch (Exception e) {
                        throw Exceptions.propagate(e);
                    }
                    String slideShowData;
                    try {
                        // Prepend the banner as a slide_show item to the discover list JSON
                        slideShowData = "[{\"type\": \"slide_show\",\"data\": " + slideShowRes.string() + "},";
                    } catch (IOException e) {
                        e.printStackTrace();
                        slideShowData = "[";
                    }
                    // replaceFirst takes a regex, so the bracket must be escaped. Only the first
                    // "[", the one opening the array, is replaced.
                    discoverData = discoverData.replaceFirst("\\[", slideShowData);
                    return discoverData;
                }).flatMap(response -> {
                    List<DiscoverItemRes> discoverProtocolList = parseDiscoveryData(response);
                    // The save comes after parsing, so a parse exception skips it. The cache holds
                    // the merged string with the banner, which is the same format
                    // getDiscoveryDataFromCache parses.
                    mSiteService.saveDiscoverDataToCache(response);
                    return Observable.just(discoverProtocolList);
                })
                .subscribe(new BaseSubscriber<List<DiscoverItemRes>>(mSubscriptions) {
                    @Override
                    public void onNext(List<DiscoverItemRes> discoverItemResList) {
                        mView.setDiscoveryListView(discoverItemResList);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.getDiscoveryDataFail(error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void getDiscoveryDataFromCache() {
        // An empty cache shows nothing. The network response fills the list later.
        String discoveryCache = mSiteService.getDiscoverDataToCache();
        if (TextUtils.isEmpty(discoveryCache)) {
            return;
        }
        List<DiscoverItemRes> discoverItemResList = parseDiscoveryData(discoveryCache);
        mView.setDiscoveryListView(discoverItemResList);
    }

    private List<DiscoverItemRes> parseDiscoveryData(String response) {
        // The Gson instance and list type are built once and reused for both cache and network
        // data. The deserializer is registered for the whole List type, so it handles the entire
        // array.
        if (mDiscoverGson == null) {
            mDiscoverType = new TypeToken<List<DiscoverItemRes>>() {
            }.getType();
            mDiscoverGson = new GsonBuilder()
                    .registerTypeAdapter(mDiscoverType, new DiscoverJsonDeserializer())
                    .create();
        }
        return mDiscoverGson.fromJson(response, mDiscoverType);
    }
}
