package com.cynorix.mobile.services.bean.info;

import com.cynorix.mobile.services.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/** The answer of the info service ("infoResponse"): the reference data asked for. */
public class InfoResponse extends BaseResponse {
    private final List<Info> infos = new ArrayList<>();

    public List<Info> getInfos() {
        return infos;
    }

    public void addInfo(Info info) {
        infos.add(info);
    }
}
