/*
 * Lists the reason codes the server can send with a reply and maps a number to its constant. The
 * numbers run from 0 to 37 with no 35, plus -99 for RuntimeError.
 */
package com.galnolix.cocoontemplate.network

enum class ReasonCode constructor(
		val index: Int
) {
	None(0), AuthenticationFailed(1), IPValidationFailed(2), CustomerBillingNotSuported(3), SessionExpired(4), NotExistingNumber(5), FaildAuthentication2(6), FaildAuthentication60(7), FaildAuthentication600(8), InputParamsInvalid(9), InputParamsInvalidNumber(10), InputParamsInvalidDateRange(11), InputParamsInvalidDContractId(12), InputParamsContractIdRequired(13), InputParamsDeviceTokenInvalid(14), InputParamsMsisdnNotElligibleForBillingInfo(15), InputParamsInvalidContractIdMAaxAttemps(16), RegistrationEmailInUse(17), RegistrationMobilePhoneInUse(18), InputParamsPoliticalIDMissing(19), RegistrationReservationBlocked(20), RegistrationIncorrectCode(21), RegistrationCodeExpired(22), RegistrationMobilePhoneInUseByOtherCustomer(23), RegistrationMaxNumbersRegistered(24), InputParamsMsisdnNotElligibleToGetLimit(25), InputParamsMsisdnNotElligibleToChangeLimit(26), WifiCodeCustomerNotElligibleToGetCode(27), InputParamsInvalidUsername(28), InputParamsInvalidPassword(29), InputParamsInvalidCode(30), CustomerNotElligibleToSendBillsByEmail(31), ForgottenLoginUserError(32), GetLastCallsNotSupported(33), RegistrationOTPNoRecordsFound(34), InputParamsInvalidEmail(36), RegistrationInvalidNumberStatus(37), RuntimeError(-99);

	companion object {
		/**
		 * Searches every constant in turn and returns null for an unlisted number such as 35;
		 * LanrivelResponse turns that null into None.
		 */
		fun from(findValue: Int): ReasonCode? = values().find { it.index == findValue }
	}
}
