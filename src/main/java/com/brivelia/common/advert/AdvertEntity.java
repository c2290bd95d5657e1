/*
 * Plain serializable holder for one advert item, filled from a JSON object whose "img" key becomes
 * imgUrl; a null object leaves all four fields null.
 */
package com.brivelia.common.advert;

import java.io.Serializable;

import org.json.JSONObject;

public class AdvertEntity implements Serializable {
	public String id;
	public String title;
	public String imgUrl;
	public String subtitle;

	public AdvertEntity(JSONObject object){
		if(object!=null){
			try {
				// optString yields an empty string rather than null for a missing key, so a parsed
				// entity never holds null fields.
				id = object.optString("id");
				title = object.optString("title");
				imgUrl = object.optString("img");
				subtitle = object.optString("subtitle");
			} catch (final Throwable e) {	
				e.printStackTrace();
			}			
		}
	}
	
	@Override
	public String toString(){
		return "[ADEntity] mId="+id+",mTitle="+title+",mImgUrl="+imgUrl+",mSubTitle="+subtitle;
	}		
}
