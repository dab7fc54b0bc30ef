/*
 * Empty subclass of ApiRequestParams that adds no fields or methods of its own.
 */
package com.calvotro.param;

import com.calvotro.net.ApiRequestParams;

public class OrderRetrieveParams extends ApiRequestParams {
}
