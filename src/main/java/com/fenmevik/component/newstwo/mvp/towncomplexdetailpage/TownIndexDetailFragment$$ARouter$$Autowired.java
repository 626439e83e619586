/*
 * Fills a TownIndexDetailFragment's fields from its arguments bundle and looks up the dispatch
 * page service by route path. getArguments must not be null here. A missing string argument
 * becomes null, and a missing category_town_id becomes 0, the Bundle.getInt default.
 */
package com.fenmevik.component.newstwo.mvp.towncomplexdetailpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;

public class TownIndexDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TownIndexDetailFragment substitute = (TownIndexDetailFragment)target;
    substitute.id = substitute.getArguments().getString("id");
    substitute.name = substitute.getArguments().getString("name");
    substitute.type = substitute.getArguments().getString("type");
    substitute.categoryTownId = substitute.getArguments().getInt("category_town_id");
    // Resolves the service by the route path named in the @Autowired annotation and casts it to
    // DispatchCommonPageService.
    substitute.dispatchNewsDetailService = (DispatchCommonPageService) ARouter.getInstance().build("/common_page/service/dispatch_page").navigation();
  }
}
