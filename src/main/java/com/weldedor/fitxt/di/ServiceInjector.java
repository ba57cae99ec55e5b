/*
 * Adds to CoreInjector the injection methods for the two Firebase service classes, so an
 * implementer of this interface covers every injector level.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.service.FitXTFirebaseInstanceIdService;
import com.weldedor.droid90lib.service.FitXtFirebaseMessagingService;

public interface ServiceInjector extends CoreInjector {

	void injectFirebaseInstanceIdService(FitXTFirebaseInstanceIdService fitXTFirebaseInstanceIdService);

	void injectFirebaseMessagingService(FitXtFirebaseMessagingService fitXtFirebaseMessagingService);

}
