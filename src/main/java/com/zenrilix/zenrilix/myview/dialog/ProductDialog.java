/*
 * Shows a bottom purchase sheet with a specification list, the matched variant's price, name and
 * image, a quantity stepper and a confirm button. create inflates and wires the views; setBuytitle
 * and set use those views, so they must be called after it. set installs a spec adapter whose
 * change callback rebuilds a variant key and selects the matching StandardGoods. buyCount is
 * shared by the text watcher, the plus and minus buttons and confirm. Confirm passes the selected
 * goods id, price and buyCount to ProductBuyLisenter.
 */
package com.zenrilix.zenrilix.myview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.goodsdetail.ProductBuyStandartAdapter;
import com.zenrilix.zenrilix.bean.goods.Standard;
import com.zenrilix.zenrilix.bean.goods.StandardGoods;
import com.zenrilix.zenrilix.bean.goods.StandardGoodsList;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.util.Tools;

import java.util.List;

/**
 * 描述:商品信息弹框
 */
public class ProductDialog  extends Dialog {
	public ProductDialog(Context context, int theme) {
		super(context, theme); 
	}

	public ProductDialog(Context context) {
		super(context);
	}

	public static class Builder {   
		private Context context;
		private View view;
		private ImageButton iamgeButton_product_dialog_X;
		private ListView lv_product_dialog;
		private FrescoDraweeView image_product_dialog_up;
		private TextView tv_product_dialog_price;
		private TextView tv_producrname;
		private EditText tv_product_dialog_number;
		private TextView tv_buytitle;
		private RelativeLayout rlay_product_dialog_jia;
		private RelativeLayout rlay_product_dialog_jian;
		private RelativeLayout rlay_product_dialog_ok;
		
		private ProductDialog productDialog;
		private List<StandardGoods> lsitGoods;
		private ProductBuyLisenter lisenter;
		/**
		 * The variant currently shown. It stays null until initProduct finds a match or
		 * setCurrentProduct is called, and confirm does nothing while it is null.
		 */
		private StandardGoods noeModel;
		
		/**
		 * Starts at 1. The minus button never takes it below 1, and the watcher resets it to 1 on
		 * empty or unparsable text. A typed integer is stored exactly as parsed.
		 */
		private  int  buyCount = 1;
		
		/**
		 * Receives the goods id and price strings exactly as StandardGoods returns them.
		 */
		public interface ProductBuyLisenter{
			public void toBuy(String productId,String productPrice,int productNumber);
		}
		public Builder(Context context,ProductBuyLisenter lisenter) {
			this.context = context;
			this.lisenter=lisenter;
		}
		public ProductDialog create() {
			productDialog = new ProductDialog(context, R.style.MyDialog);
			
			productDialog.setCancelable(true);
			// Unlike the photo dialog, a touch outside this sheet dismisses it.
			productDialog.setCanceledOnTouchOutside(true);
			view = (View) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_product_shopping, null);
			productDialog.addContentView(view, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT));

			//---------------------------------init dialog view
			iamgeButton_product_dialog_X = (ImageButton)view.findViewById(R.id.iamgeButton_product_dialog_X);
			lv_product_dialog  =(ListView) view.findViewById(R.id.lv_product_dialog);
			image_product_dialog_up=(FrescoDraweeView) view.findViewById(R.id.image_product_dialog_up);
			tv_product_dialog_price=(TextView) view.findViewById(R.id.tv_product_dialog_price);
			tv_producrname=(TextView) view.findViewById(R.id.tv_producrname);
			tv_product_dialog_number=(EditText) view.findViewById(R.id.tv_product_dialog_number);
			tv_buytitle=(TextView) view.findViewById(R.id.tv_buytitle);
			rlay_product_dialog_jia=(RelativeLayout) view.findViewById(R.id.rlay_product_dialog_jia);
			rlay_product_dialog_jian=(RelativeLayout) view.findViewById(R.id.rlay_product_dialog_jian);
			rlay_product_dialog_ok=(RelativeLayout) view.findViewById(R.id.rlay_product_dialog_ok);

			tv_product_dialog_number.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}

				@Override 
				public void afterTextChanged(Editable s) {
					String num = s.toString();
					// For example, "12" sets buyCount to 12. "abc", or a number beyond int range,
					// throws NumberFormatException and resets the field to 1. Rewriting the text
					// fires this watcher again, which then parses "1" and stops.
					if (!Tools.isEmpty(num)) {
						try { 
                             buyCount = Integer.parseInt(num);
						}catch (Exception e) {
							   buyCount=1;
							   tv_product_dialog_number.setText(buyCount+"");
						} 
					}
					else {
						 buyCount=1;
						 tv_product_dialog_number.setText(buyCount+"");
					}
				}
			});
			rlay_product_dialog_jia.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					    // setText fires the watcher, which parses the same value back into
					    // buyCount.
					    buyCount = buyCount + 1;
						tv_product_dialog_number.setText(buyCount+"");
				}
			});
			rlay_product_dialog_jian.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// At 1 the tap does nothing.
					if (buyCount > 1) {
						buyCount = buyCount - 1;
						tv_product_dialog_number.setText(buyCount+"");
					}
				}
			});
			rlay_product_dialog_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (noeModel!=null) {
						 // The dialog closes before toBuy runs.
						 productDialog.dismiss();
						 lisenter.toBuy(noeModel.getGoods_id(),noeModel.getGoods_price(),buyCount);
					}
		         }
			}); 
			  
			myclick();
			 
			// Seeds the field with "1"; the watcher parses it straight back.
			tv_product_dialog_number.setText(buyCount+"");
			productDialog.getWindow().setGravity(Gravity.BOTTOM);
			// The context must be an Activity, as in the photo dialog.
			Activity activity = (Activity) context; 
			WindowManager windowManager = activity.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = productDialog.getWindow().getAttributes();
			lp.width = (int)display.getWidth();
			productDialog.getWindow().setAttributes(lp);
			
			return productDialog;
		}
   
		/**
		 * tv_buytitle is only assigned in create, so this must be called after it.
		 */
		public void setBuytitle(String title){
			tv_buytitle.setText(title);
		}
		
		/**
		 * Keeps the goods list for initProduct and re-runs initProduct on every spec change. It
		 * also calls initProduct once, so the default selection is shown straight away.
		 */
		public void set(StandardGoodsList model){
			 final  List<Standard> datas_type=model.getTypes();
		     this.lsitGoods=model.getGoods_list();
			 ProductBuyStandartAdapter adapter=new ProductBuyStandartAdapter(context, datas_type);
			 lv_product_dialog.setAdapter(adapter);
			 
			 adapter.setLisenter(new ProductBuyStandartAdapter.StandardChangeLisenter() {  
				@Override
				public void standardChange() {
					initProduct(datas_type);
				}
			});
			 
			 initProduct(datas_type);
		}
		/**
		 * The key joins each Standard's selected entry type with "_", in list order. For example,
		 * selections "red" and "L" give "red_L". Each Standard's getPosition must index into its
		 * getStandardlist, or get throws IndexOutOfBoundsException.
		 */
		private void initProduct(List<Standard> datas_type){
			 int count=datas_type.size();
			 StringBuffer typeBuilder=new StringBuffer("");
			 for (int i = 0; i < count; i++) {
				 Standard model=datas_type.get(i);
				 if (i==0) {
					 typeBuilder.append(model.getStandardlist().get(model.getPosition()).getType());
				}
				else {
					 typeBuilder.append("_"+model.getStandardlist().get(model.getPosition()).getType());
				}
			 }
			 
			 String typeid=typeBuilder.toString();
			 // With no goods list or an empty key, the current variant is left unchanged. Every
			 // matching goods is passed on, so the last match wins, and no match keeps the
			 // previous noeModel.
			 if (lsitGoods!=null&&!Tools.isEmpty(typeid)) {
				 for (int i = 0; i < lsitGoods.size(); i++) {
					 StandardGoods goods=lsitGoods.get(i);
					 if (typeid.equals(goods.getGoods_style())) {
						 setCurrentProduct(goods);
					 }
				}
		    }
		}
	 
		 /**
		  * If the new variant has no image, the previous picture stays on screen.
		  */
		 public void setCurrentProduct(StandardGoods model){
			   this.noeModel=model;
			   tv_product_dialog_price.setText(noeModel.getGoods_price());
			   tv_producrname.setText(noeModel.getGoods_name());
			   if (!Tools.isEmpty(noeModel.getGoods_image())) {
				   image_product_dialog_up.setUrl(noeModel.getGoods_image());
			   }
		 }
		
		
		private void myclick(){
			iamgeButton_product_dialog_X.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 productDialog.dismiss();
				}
			});
		}
	}
}
