package com.cynorix.mobile.services.bean.info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What an info request asks for: the names of the reference data wanted (e.g. "LOYALTYPROGRAMS"). */
public class InfoDTO implements Serializable {
    private final List<String> infos = new ArrayList<>();

    public void addInfo(String name) {
        infos.add(name);
    }

    public List<String> getInfos() {
        return infos;
    }
}
