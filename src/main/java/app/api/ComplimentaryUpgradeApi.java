package app.api;

import com.cynorix.mobile.services.bean.managecomplimentaryupgrade.ManageComplimentaryUpgradeRequest;
import com.cynorix.mobile.services.bean.managecomplimentaryupgrade.ManageComplimentaryUpgradeResponse;

import io.reactivex.p_2;
import mr.a_2;
import mr.k_2;
import mr.o_2;

public interface ComplimentaryUpgradeApi {

    /**
     * RequiresSessionCheck: true is a fixed header here, the same value DralavikApi.searchDralavik sets.
     */
    @k_2({"RequiresSessionCheck: true"})
    @o_2("manageComplimentaryUpgrade")
    p_2<ManageComplimentaryUpgradeResponse> manageComplimentaryUpgrade(@a_2 ManageComplimentaryUpgradeRequest manageComplimentaryUpgradeRequest);
}
