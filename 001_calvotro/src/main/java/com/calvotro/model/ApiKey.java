package com.calvotro.model;

import com.calvotro.Clover;
import com.calvotro.exception.CloverException;
import com.calvotro.net.ApiResource;
import com.calvotro.net.RequestOptions;

import java.util.Collections;

/**
 * Represents an authenticated Api key.
 */
public class ApiKey extends ApiResource {

    /**
	 * Authentication access key
	 */
	private String apiAccessKey;

    /**
	 * Developer merchant UUID registered on Clover Market
	 */
	private String merchantUuid;

    /**
	 * Developer app UUID registered on Clover Market where the key is registered to
	 */
	private String developerAppUuid;

    /**
	 * Active or not
	 */
	private boolean active;

    /**
	 * Created time in milliseconds
	 */
	private Long createdTime;

    /**
	 * Last modified time in milliseconds
	 */
	private Long modifiedTime;


    public String getApiAccessKey() {
		return apiAccessKey;
	}

	public void setApiAccessKey(String apiAccessKey) {
		this.apiAccessKey = apiAccessKey;
	}

	public String getMerchantUuid() {
		return merchantUuid;
	}

	public void setMerchantUuid(String merchantUuid) {
		this.merchantUuid = merchantUuid;
	}

	public String getDeveloperAppUuid() {
		return developerAppUuid;
	}

	public void setDeveloperAppUuid(String developerAppUuid) {
		this.developerAppUuid = developerAppUuid;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * The time fields are boxed and may be null, unlike active, which defaults to false.
	 */
	public Long getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Long createdTime) {
		this.createdTime = createdTime;
	}

	public Long getModifiedTime() {
		return modifiedTime;
	}

	public void setModifiedTime(Long modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

    /**
     * The generated Api key. A Clover Api access key is provided to identify app's developer merchant id, the app id, and
     * the key used to authenticate. No password is required.
     *
     * @return {@link ApiKey}
     *
     * <p>
     * Parameters:<br>
     * <ul>
     * <li><strong>access_token (required)&nbsp;</strong>Developer app oauth token. <strong>Important:</strong> Please make sure token is passed in 'access_token' request header.</li>
     * <li><strong>developer_app_uuid (required)&nbsp;</strong>Developer app id requesting the key</li>
     * <li><strong>merchant_uuid (required)&nbsp;</strong>Developer merchant id requesting the key</li>
     * </ul>
     */
    public static ApiKey create(RequestOptions options) throws CloverException {
        // The API base is read on every call, so a change to it affects later requests.
        String url = String.format("%s%s", Clover.getApiBase(), "/pakms/apikey");

        // This sends a GET with an always empty parameter map. Anything the server needs, such as
        // the access token, has to travel in options.
        return request(RequestMethod.GET, url, Collections.<String, Object>emptyMap(), ApiKey.class, options);
    }

}
