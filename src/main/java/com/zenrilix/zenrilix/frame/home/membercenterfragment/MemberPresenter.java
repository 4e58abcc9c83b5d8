/*
 * Connects the member-centre view to MemberModel: initDatas fires four independent requests with
 * the view's login key and pushes each result into the view as it arrives, and getFootGoods loads
 * one page of browsed goods. Failures are ignored except for hiding the goods loading indicator.
 */
package com.zenrilix.zenrilix.frame.home.membercenterfragment;

import android.view.View;

import com.zenrilix.zenrilix.bean.goods.FootGoodsBean;
import com.zenrilix.zenrilix.bean.news.NewsNumDatas;
import com.zenrilix.zenrilix.bean.userinfo.PersonalMemberInfo;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public class MemberPresenter {
	private IMemberView memberView;
	private IMemberModel memberModel;
	public MemberPresenter(IMemberView memberView){
		this.memberView=memberView;
		memberModel=new MemberModel("MemberFragment");
	}
	public void initDatas(){
		// The four requests are not chained, so their callbacks can run in any order; only this
		// one reports a rejected key to the view.
		memberModel.getMemberInfo(memberView.getLoginnkey(), new ResponseLisener<PersonalMemberInfo>() {
			@Override
			public void success(PersonalMemberInfo model) {
				memberView.loadUserInfo(model.getMember_info());
			}

			@Override
			public void failure(String code, String msg) {

			}

			@Override
			public void errorKey() {
				memberView.errorKey();
			}
		});
		memberModel.getNewsNum(memberView.getLoginnkey(), new ResponseLisener<NewsNumDatas>() {
			@Override
			public void success(NewsNumDatas model) {
				memberView.setNewsNum(model.getCountnum());
			}

			@Override
			public void failure(String code, String msg) {

			}

			@Override
			public void errorKey() {

			}
		});
		memberModel.getPhysicalOrderNum(memberView.getLoginnkey(), new ResponseLisener<String>() {
			@Override
			public void success(String model) {
				memberView.setPysicalNum(model);
			}

			@Override
			public void failure(String code, String msg) {

			}

			@Override
			public void errorKey() {

			}
		});
		memberModel.getVirtualOrderNum(memberView.getLoginnkey(), new ResponseLisener<String>() {
			@Override
			public void success(String model) {
				memberView.setVirtualNum(model);
			}

			@Override
			public void failure(String code, String msg) {

			}

			@Override
			public void errorKey() {

			}
		});
	}

	public void getFootGoods(final int offset){
		memberModel.getFootGoods(offset, new ResponseLisener<FootGoodsBean>() {
			@Override
			public void success(FootGoodsBean model) {
				// An empty or missing page after the first (offset 0) shows a no-more-items toast;
				// at offset 0 an empty result is passed on with no toast.
				if(offset!=0&&(model==null||model.getDatas()==null||model.getDatas().size()==0)){
					memberView.goToast("没有更多啦");
				}
				// A null model skips loadFootGoods, but the loading indicator is still hidden
				// below.
				if(model!=null)
					memberView.loadFootGoods(offset,model.getDatas());
				memberView.setLoadingVisibility(View.INVISIBLE, 22000);
			}

			@Override
			public void failure(String code, String msg) {
				memberView.setLoadingVisibility(View.INVISIBLE, 22000);
			}

			@Override
			public void errorKey() {

			}
		});
	}
}
