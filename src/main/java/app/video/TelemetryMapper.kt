/*
 * Flattens one TelemetrySnapshot into a flat HashMap of upper-case string keys for upload, one key
 * per reported field. toMap builds the map inside an apply block and fills it section by section,
 * either inline or by handing the same map to one of the put helpers below, which write into it
 * directly. Nested sections that are null are skipped or yield null values, and nullable booleans
 * are turned into 1 or 0 by mapBoolean only when present. The permission flags are the only values
 * routed through the injected permissionUploadMapper. The mapper keeps no state between calls, so
 * each toMap call starts from a fresh map.
 */
package app.video

/**
 * Implements the untyped ValueMapper<Any, Any> contract, so callers pass and receive Any, and the
 * real input and output types are fixed only by the cast and the map built in toMap.
 */
class TelemetryMapper(
    val permissionUploadMapper: ValueMapper<in Boolean, Int>
) : ValueMapper<Any, Any> {

    /**
     * Returns a new HashMap<String, Any> typed as Any, so callers must cast the result back to a
     * map to read it. Keys written later replace earlier ones with the same name, because HashMap
     * holds one value per key; the map's iteration order does not follow the order of the put
     * calls.
     */
    override fun toMap(data: Any): Any {
        // The unchecked `as` cast throws ClassCastException when data is anything other than a
        // TelemetrySnapshot, including when a null platform value arrives through the Any
        // parameter.
        val typedData = data as TelemetrySnapshot
        // Every put and helper call below targets this same map through the apply receiver, which
        // is why the helpers are handed `this` as their map argument.
        return HashMap<String, Any>().apply {
            // The identity, time and name fields are written with plain put, which only compiles
            // for non-null values, so these keys are present in every map produced.
            put("_id", typedData.id)
            put("TIME", typedData.time)
            put("NAME", typedData.name)
            put("ANDROID_SDK", typedData.androidSdk)
            // androidVersion is nullable, so ANDROID_VRS is added only when a version is present
            // and is otherwise left out of the map entirely.
            typedData.androidVersion?.let {
                put("ANDROID_VRS", it)
            }
            // Both the APP_VRS_CODE and CLIENT_VRS_CODE keys are filled from appVersionCode.
            put("APP_VRS_CODE", typedData.appVersionCode)
            put("CLIENT_VRS_CODE", typedData.appVersionCode)
            put("APP_VRS_CODE", typedData.appVersionCode)
            put("DC_VRS_CODE", typedData.dcVersionCode)
            put("DB_VRS_CODE", typedData.dbVersionCode)
            // The report configuration revision, id, hash and cohort id are written
            // unconditionally, so every upload carries which configuration and cohort produced it.
            put("REPORT_CONFIG_REVISION", typedData.reportConfigRevision)
            put("REPORT_CONFIG_ID", typedData.reportConfigId)
            put("CONFIG_HASH", typedData.configHash)
            put("COHORT_ID", typedData.cohortId)
            put("NETWORK_CONNECTION_TYPE", typedData.networkConnectionType)
            // cellsInfo is stored as the object it is, with no conversion, and only when the
            // snapshot has it.
            typedData.cellsInfo?.let {
                put("CELLS_INFO", it)
            }
            // Inside this block, each nullable Boolean setting is passed through mapBoolean only
            // when it is non-null, so a false setting becomes 0 and an unknown one reaches
            // putIfNotNull as null rather than as 0.
            typedData.networkSettings?.let {
                putIfNotNull("DATA_ENABLED", it.dataEnabled?.let(::mapBoolean))
                putIfNotNull("PREFERRED_NETWORK_MODE", it.preferredNetworkMode)
                putIfNotNull(
                    "ADAPTIVE_CONNECTIVITY_ENABLED", it.adaptiveConnectivityEnabled?.let(::mapBoolean)
                )
                putIfNotNull("IS_AIRPLANE_MODE_ON", it.isAirplaneModeOn?.let(::mapBoolean))
                putIfNotNull("IS_TETHERING", it.isTethering?.let(::mapBoolean))
            }

            // Service state
            typedData.serviceState?.let {
                // isManual and isRoaming go through mapBoolean without a safe call and with plain
                // put, so SS_IS_MANUAL and SS_ROAMING are present whenever serviceState is, for
                // example 1 for manual network selection and 0 otherwise.
                put("SS_IS_MANUAL", mapBoolean(it.isManual))
                // The remaining service-state fields are nullable and are handed to putIfNotNull
                // as they are, except carrier aggregation, which is first reduced to 1 or 0 when
                // known.
                putIfNotNull("SS_OPERATOR_ALPHA_LNG", it.operatorAlphaLong)
                putIfNotNull("SS_OPERATOR_NUM", it.operatorNumeric)
                put("SS_ROAMING", mapBoolean(it.isRoaming))
                putIfNotNull("SS_STATE", it.state)
                putIfNotNull("SS_IS_USING_CARRIER_AGGREGATION", it.isUsingCarrierAggregation?.let(::mapBoolean))
                putIfNotNull("SS_STRING_VALUE", it.stringValue)
                putIfNotNull("SS_CELL_BANDWIDTHS", it.cellBandwidths)
                putIfNotNull("SS_UPDATE_TIME", it.updateTime)
                putIfNotNull("NETWORK_REGISTRATION_INFO", it.networkRegistrationInfo)
            }

            // Permissions
            typedData.permissions?.let {
                // The five PM_ keys are written with plain put whenever permissions is non-null,
                // each holding whatever Int permissionUploadMapper returns for that permission
                // flag; mapBoolean is not used here, so the encoding is set by the injected
                // mapper.
                put("PM_READ_PHONE_STATE", permissionUploadMapper.toMap(it.readPhoneState))
                put("PM_READ_BASIC_PHONE_STATE", permissionUploadMapper.toMap(it.readBasicPhoneState))
                put("PM_ACCESS_FINE_LOCATION", permissionUploadMapper.toMap(it.accessFineLocation))
                put("PM_ACCESS_COARSE_LOCATION", permissionUploadMapper.toMap(it.accessCoarseLocation))
                put("PM_ACCESS_BACKGROUND_LOCATION", permissionUploadMapper.toMap(it.accessBackgroundLocation))
            }

            // Location snapshot
            typedData.location?.takeIf(LocationSnapshot::isValid)?.let { locationSnapshot ->
                putIfNotNull("ALTITUDE", locationSnapshot.altitude)
                // This block runs only when location is non-null and LocationSnapshot.isValid
                // returns true for it; when isValid returns false, none of the location keys from
                // ALTITUDE through ALTITUDE_ACCURACY_METERS are written, even for fields that hold
                // values.
                putIfNotNull("LATITUDE", locationSnapshot.latitude)
                putIfNotNull("LONGITUDE", locationSnapshot.longitude)
                putIfNotNull("LOC_ACCURACY", locationSnapshot.accuracy)
                putIfNotNull("LOC_AGE", locationSnapshot.age)
                // A known mocking flag is stored as 1 or 0; for example isMockingEnabled = false
                // gives LOC_MOCKING_ENABLED = 0, while null is passed on as null.
                putIfNotNull(
                    "LOC_MOCKING_ENABLED", locationSnapshot.isMockingEnabled?.let(::mapBoolean)
                )
                putIfNotNull("LOC_SPEED", locationSnapshot.speed)
                putIfNotNull("LOC_TIME", locationSnapshot.time)
                putIfNotNull("LOC_PROVIDER", locationSnapshot.provider)
                putIfNotNull("LOC_MSL_ALTITUDE_METERS", locationSnapshot.mslAltitudeMeters)
                putIfNotNull("LOC_MSL_ALTITUDE_ACCURACY_METERS", locationSnapshot.mslAltitudeAccuracyMeters)
                putIfNotNull("ALTITUDE_ACCURACY_METERS", locationSnapshot.altitudeAccuracyMeters)
            }

            // Location settings
            typedData.locationSettings?.let {
                // LOC_ENABLED is the only key taken from locationSettings, encoded as 1 or 0 when
                // the setting is known.
                putIfNotNull("LOC_ENABLED", it.locationEnabled?.let(::mapBoolean))
            }

            // Subscription info
            typedData.subscription?.let {
                // Subscription counts, ids and names are handed over unconverted, while the SIM
                // role flags and isEmbedded are reduced to 1 or 0 when present.
                putIfNotNull("SB_ACTIVE_COUNT", it.activeCount)
                putIfNotNull("SB_CARRIER_NAME", it.carrierName)
                putIfNotNull("SB_DATA_ROAMING", it.dataRoaming)
                putIfNotNull("SB_DISPLAY_NAME", it.displayName)
                putIfNotNull("SB_ID", it.subscriptionId)
                putIfNotNull("SB_IS_DATA_SIM", it.isDataSim?.let(::mapBoolean))
                putIfNotNull("SB_IS_DEFAULT_SIM", it.isDefaultSim?.let(::mapBoolean))
                putIfNotNull("SB_IS_SMS_SIM", it.isSmsSim?.let(::mapBoolean))
                putIfNotNull("SB_IS_VOICE_SIM", it.isVoiceSim?.let(::mapBoolean))
                putIfNotNull("SB_MCCMNC_LIST", it.mccMncList)
                putIfNotNull("SB_NETWORK_ID", it.networkId)
                putIfNotNull("SB_SLOT_INDEX", it.slotIndex)
                putIfNotNull("SB_CARD_ID", it.cardId)
                putIfNotNull("SB_IS_EMBEDDED", it.isEmbedded?.let(::mapBoolean))
                putIfNotNull("SB_ACTIVE_DATA_ID", it.activeDataId)
            }

            // Telephony manager
            typedData.telephony?.let {
                // Telephony fields mix raw values (states, network types, counts, lists) and
                // Boolean capability flags; only the flags are converted, each through mapBoolean
                // when non-null.
                putIfNotNull("CALL_STATE", it.callState)
                putIfNotNull("DATA_ACTIVITY", it.dataActivity)
                putIfNotNull("DATA_STATE", it.dataState)
                putIfNotNull("IS_NETWORK_ROAMING", it.isNetworkRoaming?.let(::mapBoolean))
                putIfNotNull(
                    "CAPABILITY_SLICING_SUPPORTED", it.isSlicingSupported?.let(::mapBoolean)
                )
                // NETWORK_ID and NETWORK_ID_SIM here are separate keys from SB_NETWORK_ID in the
                // subscription block, so both sources can appear in the same map.
                putIfNotNull("NETWORK_ID", it.networkId)
                putIfNotNull("NETWORK_ID_SIM", it.networkIdSim)
                putIfNotNull("NETWORK_NAME", it.networkName)
                putIfNotNull("NETWORK_NAME_SIM", it.networkNameSim)
                putIfNotNull("NETWORK_TYPE_INT", it.networkType)
                putIfNotNull("VOICE_NETWORK_TYPE_INT", it.voiceNetworkType)
                putIfNotNull("ACTIVE_MODEM_COUNT", it.activeModemCount)
                putIfNotNull("SUPPORTED_MODEM_COUNT", it.supportedModemCount)
                putIfNotNull("IS_DATA_CAPABLE", it.isDataCapable?.let(::mapBoolean))
                putIfNotNull(
                    "IS_DATA_CONNECTION_ALLOWED", it.isDataConnectionAllowed?.let(::mapBoolean)
                )
                putIfNotNull("DATA_DISABLED_REASONS", it.dataDisabledReasons)
                putIfNotNull("EQUIVALENT_HOME_PLMNS", it.equivalentHomePlmns)
                putIfNotNull("IS_ACTIVE_NETWORK_METERED", it.isActiveNetworkMetered?.let(::mapBoolean))
                putIfNotNull("RESTRICT_BACKGROUND_STATUS", it.restrictBackgroundStatus)
                putIfNotNull("DNS_SERVERS", it.dnsServers)
                putIfNotNull("PREMIUM_CAPABILITIES_AVAILABLE_FOR_PURCHASE", it.premiumCapabilitiesAvailableForPurchase)
                // The IS_MOBILE_DATE_ENABLED_BY_USER key is spelled as it stands and must match
                // whatever reads the uploaded map.
                putIfNotNull("IS_MOBILE_DATE_ENABLED_BY_USER", it.isMobileDataEnabledByUser?.let(::mapBoolean))
            }

            // App standby
            typedData.appStandby?.let {
                // Standby and power flags are converted to 1 or 0 when known, while
                // appStandbyBucket is passed as its raw value.
                putIfNotNull("IS_APP_INACTIVE", it.isAppInactive?.let(::mapBoolean))
                putIfNotNull("FOREGROUND_APP_PROCESS", it.isForegroundAppProcess?.let(::mapBoolean))
                putIfNotNull("IS_DEVICE_IDLE", it.isDeviceIdle?.let(::mapBoolean))
                putIfNotNull("IS_POWER_SAVE_MODE", it.isPowerSaveMode?.let(::mapBoolean))
                putIfNotNull("APP_STANDBY_BUCKET", it.appStandbyBucket)
                putIfNotNull(
                    "IS_IGNORING_BATTERY_OPTIMIZATIONS", it.isIgnoringBatteryOptimizations?.let(::mapBoolean)
                )
            }

            // experimental is passed through unconverted, with no inspection of its contents.
            putIfNotNull("EXPERIMENTAL", typedData.experimental)
            // From here the mapper alternates between helper calls and inline blocks; each helper
            // receives the nullable section itself, so a missing section is handled inside the
            // helper rather than by a let here.
            putWifiInfo(typedData.wifi, this)
            // The DHCP block uses let, so when dhcp is null none of these calls run.
            typedData.dhcp?.let {
                putIfNotNull("DHCP_DNS1", it.dns1)
                putIfNotNull("DHCP_DNS2", it.dns2)
                putIfNotNull("DHCP_GATEWAY", it.gateway)
                putIfNotNull("DHCP_IP", it.ipAddress)
                putIfNotNull("DHCP_LEASE_DUR", it.leaseDuration)
                putIfNotNull("DHCP_NETMASK", it.netmask)
                putIfNotNull("DHCP_SERVER_ADDR", it.serverAddress)
            }
            putNetworkCapabilities(typedData.networkCapabilities, this)
            // Battery readings are passed as raw values; only isPresent is converted, to 1 or 0
            // when known.
            typedData.battery?.let {
                putIfNotNull("BT_LEVEL", it.level)
                putIfNotNull("BT_SCALE", it.scale)
                putIfNotNull("BT_HEALTH", it.health)
                putIfNotNull("BT_PLUGGED", it.plugged)
                putIfNotNull("BT_STATUS", it.status)
                putIfNotNull("BT_TECH", it.technology)
                putIfNotNull("BT_TEMP", it.temperature)
                putIfNotNull("BT_VOLT", it.voltage)
                putIfNotNull("BT_PRESENT", it.isPresent?.let(::mapBoolean))
                putIfNotNull("BT_CURRENT_AVERAGE", it.currentAverage)
                putIfNotNull("BT_CURRENT_NOW", it.currentNow)

                // The charge and energy counters and cycle count are independent of the readings
                // above and are each handed over only as they stand.
                putIfNotNull("BT_CHARGE_COUNTER", it.chargeCounter)
                putIfNotNull("BT_ENERGY_COUNTER", it.energyCounter)
                putIfNotNull("BT_CHARGING_CYCLE_COUNT", it.chargingCycleCount)
            }
            // The four cell helpers write distinct prefixes (GSM_, LTE_, CDMA_, WCDMA_ plus their
            // CS_ signal keys), so calling all four on one map causes no key overlap between them.
            putGsmCell(typedData.gsmCell, this)
            putLteCell(typedData.lteCell, this)
            putCdmaCell(typedData.cdmaCell, this)
            putWcdmaCell(typedData.wcdmaCell, this)
            // SIM carrier, state, group and access point values are passed through unconverted.
            typedData.sim?.let {
                putIfNotNull("SIM_CARRIER_ID", it.carrierId)
                putIfNotNull("SIM_CARRIER_NAME", it.carrierName)
                putIfNotNull("SIM_SPECIFIC_CARRIER_ID", it.specificCarrierId)
                putIfNotNull("SIM_SPECIFIC_CARRIER_NAME", it.specificCarrierName)
                putIfNotNull("SIM_STATE", it.simState)
                putIfNotNull("SIM_GROUP_ID_LEVEL1", it.groupIdLevel1)
                putIfNotNull("ACCESS_POINT_NAME", it.accessPointName)
            }
            putScreenState(typedData.screenState, this)
            putEsimInfo(typedData.esim, this)
            putSignalStrength(typedData.signalStrength, this)
            putDisplayNetworkInfo(typedData.displayNetwork, this)
            putPublicIp(typedData.publicIp, this)
            putDataTraffic(typedData.dataTraffic, this)
            putPhysicalChannelConfig(typedData.physicalChannelConfig, this)
            // ELAPSED_REAL_TIME and AUDIO_MODE come straight from the snapshot's top level.
            putIfNotNull("ELAPSED_REAL_TIME", typedData.elapsedRealTime)
            putIfNotNull("AUDIO_MODE", typedData.audioMode)
            putConnectionInfo(typedData.connection, this)
            putDeviceStorage(typedData.deviceStorage, this)
            putLightSensor(typedData.lightSensor, this)
            // isConnected is nullable, so IS_CONNECTED is written with plain put only when it is
            // known, for example true gives 1.
            typedData.isConnected?.let {
                put("IS_CONNECTED", mapBoolean(it))
            }
        }
    }

    /**
     * Writes the signal strength fields into the given map; because every value is read through
     * signal?, a null signal hands null for every key to putIfNotNull.
     */
    fun putSignalStrength(
        signal: SignalStrengthInfo?, map: HashMap<String, Any>
    ) {
        // The CDMA_DBM and CDMA_ECIO keys written here differ from the CS_CDMA_ keys used by
        // putCdmaCell, so both sources stay separate in the map.
        map.putIfNotNull("GSM_SIGNAL_STRENGTH", signal?.gsmSignalStrength)
        map.putIfNotNull("GSM_BIT_ERROR_RATE", signal?.gsmBitErrorRate)
        map.putIfNotNull("CDMA_DBM", signal?.cdmaDbm)
        map.putIfNotNull("CDMA_ECIO", signal?.cdmaEcio)
        map.putIfNotNull("EVDO_DBM", signal?.evdoDbm)
        map.putIfNotNull("EVDO_ECIO", signal?.evdoEcio)
        map.putIfNotNull("EVDO_SNR", signal?.evdoSnr)
        map.putIfNotNull("SIGNAL_STRENGTH_STRING", signal?.signalStrengthString)
        map.putIfNotNull("SIGNAL_STRENGTH_TIME", signal?.time)
    }

    /**
     * Writes the WCDMA cell identity (CID, LAC, MCC, MNC, PSC, UARFCN) and its CS_WCDMA_ signal
     * values; a null wcdma yields null for every key.
     */
    fun putWcdmaCell(wcdma: WcdmaCellInfo?, map: HashMap<String, Any>) {
        map.putIfNotNull("WCDMA_CID", wcdma?.cid)
        map.putIfNotNull("WCDMA_LAC", wcdma?.lac)
        map.putIfNotNull("WCDMA_MCC", wcdma?.mcc)
        map.putIfNotNull("WCDMA_MNC", wcdma?.mnc)
        map.putIfNotNull("WCDMA_PSC", wcdma?.psc)
        map.putIfNotNull("WCDMA_UARFCN", wcdma?.uarfcn)
        map.putIfNotNull("CS_WCDMA_ASU", wcdma?.asu)
        map.putIfNotNull("CS_WCDMA_DBM", wcdma?.dbm)
        map.putIfNotNull("CS_WCDMA_LEVEL", wcdma?.level)
    }

    /**
     * Writes the traffic counters under DT_ keys: the DELTA keys hold the snapshot's delta fields
     * with DT_DELTA_INTERVAL alongside them, and the TOT keys hold the running totals, each split
     * by Wi-Fi and cellular.
     */
    fun putDataTraffic(dataTraffic: DataTrafficStats?, map: HashMap<String, Any>) {
        map.putIfNotNull("DT_DELTA_TX_BYTES_WIFI", dataTraffic?.deltaTxBytesWifi)
        map.putIfNotNull("DT_DELTA_RX_BYTES_WIFI", dataTraffic?.deltaRxBytesWifi)
        map.putIfNotNull("DT_DELTA_TX_BYTES_CELL", dataTraffic?.deltaTxBytesCell)
        map.putIfNotNull("DT_DELTA_RX_BYTES_CELL", dataTraffic?.deltaRxBytesCell)
        map.putIfNotNull("DT_DELTA_INTERVAL", dataTraffic?.deltaInterval)
        map.putIfNotNull("DT_DELTA_TX_DROPS_WIFI", dataTraffic?.deltaTxDropsWifi)
        map.putIfNotNull("DT_DELTA_TX_PACKETS_WIFI", dataTraffic?.deltaTxPacketsWifi)
        map.putIfNotNull("DT_DELTA_TX_DROPS_CELL", dataTraffic?.deltaTxDropsCell)
        map.putIfNotNull("DT_DELTA_TX_PACKETS_CELL", dataTraffic?.deltaTxPacketsCell)
        map.putIfNotNull("DT_DELTA_RX_DROPS_WIFI", dataTraffic?.deltaRxDropsWifi)
        map.putIfNotNull("DT_DELTA_RX_PACKETS_WIFI", dataTraffic?.deltaRxPacketsWifi)
        map.putIfNotNull("DT_DELTA_RX_DROPS_CELL", dataTraffic?.deltaRxDropsCell)
        map.putIfNotNull("DT_DELTA_RX_PACKETS_CELL", dataTraffic?.deltaRxPacketsCell)
        map.putIfNotNull("DT_TOT_TX_DROPS_WIFI", dataTraffic?.totalTxDropsWifi)
        map.putIfNotNull("DT_TOT_TX_PACKETS_WIFI", dataTraffic?.totalTxPacketsWifi)
        map.putIfNotNull("DT_TOT_TX_DROPS_CELL", dataTraffic?.totalTxDropsCell)
        map.putIfNotNull("DT_TOT_TX_PACKETS_CELL", dataTraffic?.totalTxPacketsCell)
        map.putIfNotNull("DT_TOT_RX_DROPS_WIFI", dataTraffic?.totalRxDropsWifi)
        map.putIfNotNull("DT_TOT_RX_PACKETS_WIFI", dataTraffic?.totalRxPacketsWifi)
        map.putIfNotNull("DT_TOT_RX_DROPS_CELL", dataTraffic?.totalRxDropsCell)
        map.putIfNotNull("DT_TOT_RX_PACKETS_CELL", dataTraffic?.totalRxPacketsCell)
        map.putIfNotNull("DT_TOT_RX_BYTES_CELL", dataTraffic?.totalRxBytesCell)
        map.putIfNotNull("DT_TOT_RX_BYTES_WIFI", dataTraffic?.totalRxBytesWifi)
        map.putIfNotNull("DT_TOT_TX_BYTES_CELL", dataTraffic?.totalTxBytesCell)
        map.putIfNotNull("DT_TOT_TX_BYTES_WIFI", dataTraffic?.totalTxBytesWifi)
    }

    /**
     * Writes the physical channel configuration string and its timestamp; a null config yields
     * null for both keys.
     */
    fun putPhysicalChannelConfig(
        physicalChannelConfig: PhysicalChannelConfig?, map: HashMap<String, Any>
    ) {
        map.putIfNotNull("PHYSICAL_CHANNEL_CONFIG_STRING", physicalChannelConfig?.configString)
        map.putIfNotNull("PHYSICAL_CHANNEL_CONFIG_TIMESTAMP", physicalChannelConfig?.timestamp)
    }

    /**
     * Converts the screen on and locked flags to 1 or 0; the chained safe calls pass null on when
     * either screenState or the flag itself is null.
     */
    fun putScreenState(screenState: ScreenState?, map: HashMap<String, Any>) {
        map.putIfNotNull("SCREEN_ON", screenState?.isScreenOn?.let(::mapBoolean))
        map.putIfNotNull("SCREEN_LOCKED", screenState?.isScreenLocked?.let(::mapBoolean))
    }

    /**
     * The eSIM enabled flag is converted to 1 or 0, while the OS version and card id are passed
     * unconverted.
     */
    fun putEsimInfo(esimInfo: EsimInfo?, map: HashMap<String, Any>) {
        map.putIfNotNull("IS_ESIM_ENABLED", esimInfo?.isEsimEnabled?.let(::mapBoolean))
        map.putIfNotNull("ESIM_OS_VERSION", esimInfo?.osVersion)
        map.putIfNotNull("ESIM_CARD_ID_FOR_DEFAULT_EUICC", esimInfo?.cardIdForDefaultEuicc)
    }

    /**
     * LAST_PUBLIC_IP and LAST_PUBLIC_IPS are separate keys, one from lastPublicIp and one from the
     * lastPublicIps field.
     */
    fun putPublicIp(publicIp: PublicIpInfo?, map: HashMap<String, Any>) {
        map.putIfNotNull("LAST_PUBLIC_IP", publicIp?.lastPublicIp)
        map.putIfNotNull("LAST_PUBLIC_IP_TIMESTAMP", publicIp?.timestamp)
        map.putIfNotNull("LAST_PUBLIC_IPS", publicIp?.lastPublicIps)
    }

    /**
     * Writes every Wi-Fi field under WF_ keys, plus WIFI_ON and the LAST_WF_BSSID pair; the three
     * Boolean fields go through mapBoolean when non-null and the rest are passed unconverted.
     */
    fun putWifiInfo(wifiInfo: WifiInfo?, map: HashMap<String, Any>) {
        map.putIfNotNull("WF_BSSID", wifiInfo?.bssid)
        map.putIfNotNull("WF_FREQ", wifiInfo?.frequency)
        map.putIfNotNull("WF_SSID", wifiInfo?.ssid)
        map.putIfNotNull("WF_HIDDEN_SSID", wifiInfo?.isHiddenSsid?.let(::mapBoolean))
        map.putIfNotNull("WF_LINK_SPD", wifiInfo?.linkSpeed)
        map.putIfNotNull("WF_RSSI", wifiInfo?.rssi)
        map.putIfNotNull("WF_IP", wifiInfo?.ipAddress)
        map.putIfNotNull("WF_SUPPLICANT_STATE", wifiInfo?.supplicantState)
        map.putIfNotNull("WF_CAPABILITIES", wifiInfo?.capabilities)
        map.putIfNotNull("WF_CENTER_FQ_0", wifiInfo?.centerFrequency0)
        map.putIfNotNull("WF_CENTER_FQ_1", wifiInfo?.centerFrequency1)
        map.putIfNotNull("WF_CHANNEL_WD", wifiInfo?.channelWidth)
        // WF_FQ takes channelFrequency while WF_FREQ above takes frequency, so the two keys can
        // carry different values.
        map.putIfNotNull("WF_FQ", wifiInfo?.channelFrequency)
        map.putIfNotNull("WF_80211MC", wifiInfo?.is80211mc?.let(::mapBoolean))
        map.putIfNotNull("WF_PASSPOINT", wifiInfo?.isPasspoint?.let(::mapBoolean))
        map.putIfNotNull("WF_LEVEL", wifiInfo?.level)
        map.putIfNotNull("WF_OPERATOR_NAME", wifiInfo?.operatorName)
        map.putIfNotNull("WF_VENUE_NAME", wifiInfo?.venueName)
        map.putIfNotNull("WF_SCAN_AGE", wifiInfo?.scanAge)
        map.putIfNotNull("WIFI_ON", wifiInfo?.isWifiOn?.let(::mapBoolean))
        map.putIfNotNull("WF_STANDARD", wifiInfo?.standard)
        map.putIfNotNull("WF_SUBSCRIPTION_ID", wifiInfo?.subscriptionId)
        map.putIfNotNull("WF_TX_LINK_SPEED_MBPS", wifiInfo?.txLinkSpeedMbps)
        map.putIfNotNull("WF_RX_LINK_SPEED_MBPS", wifiInfo?.rxLinkSpeedMbps)
        map.putIfNotNull("WF_PROVISIONER_CARRIER_NAME", wifiInfo?.provisionerCarrierName)
        map.putIfNotNull("WF_CURRENT_SECURITY_TYPE", wifiInfo?.currentSecurityType)
        map.putIfNotNull("WF_INFO_STRING", wifiInfo?.infoString)
        map.putIfNotNull("WF_OBTAINING_IP_ADDRESS_DURATION", wifiInfo?.obtainingIpAddressDuration)
        map.putIfNotNull("WF_AUTHENTICATION_DURATION", wifiInfo?.authenticationDuration)
        map.putIfNotNull("LAST_WF_BSSID", wifiInfo?.lastBssid)
        map.putIfNotNull("LAST_WF_BSSID_TIMESTAMP", wifiInfo?.lastBssidTimestamp)
    }

    /**
     * Writes the CDMA base station identity and location under CDMA_ keys and the CDMA and EVDO
     * signal values under CS_ keys; a null cdmaInfo yields null for each.
     */
    fun putCdmaCell(cdmaInfo: CdmaCellInfo?, map: HashMap<String, Any>) {
        map.putIfNotNull("CDMA_BSID", cdmaInfo?.bsid)
        map.putIfNotNull("CDMA_SYS_ID", cdmaInfo?.systemId)
        map.putIfNotNull("CDMA_NET_ID", cdmaInfo?.networkId)
        map.putIfNotNull("CDMA_LAT", cdmaInfo?.latitude)
        map.putIfNotNull("CDMA_LNG", cdmaInfo?.longitude)
        map.putIfNotNull("CS_CDMA_ASU", cdmaInfo?.cdmaAsu)
        map.putIfNotNull("CS_CDMA_DBM", cdmaInfo?.cdmaDbm)
        map.putIfNotNull("CS_CDMA_ECIO", cdmaInfo?.cdmaEcio)
        map.putIfNotNull("CS_CDMA_LEVEL", cdmaInfo?.cdmaLevel)
        map.putIfNotNull("CS_EVDO_DBM", cdmaInfo?.evdoDbm)
        map.putIfNotNull("CS_EVDO_ECIO", cdmaInfo?.evdoEcio)
        map.putIfNotNull("CS_EVDO_LEVEL", cdmaInfo?.evdoLevel)
        map.putIfNotNull("CS_EVDO_SNR", cdmaInfo?.evdoSnr)
    }

    /**
     * Writes the connection id and start time; a null connectionInfo yields null for both keys.
     */
    fun putConnectionInfo(connectionInfo: ConnectionInfo?, map: HashMap<String, Any>) {
        map.putIfNotNull("CONNECTION_ID", connectionInfo?.connectionId)
        map.putIfNotNull("CONNECTION_START_TIME", connectionInfo?.startTime)
    }

    /**
     * Writes the GSM cell identity (CID, LAC, MCC, MNC, ARFCN, BSIC) and its CS_GSM_ signal
     * values; a null gsmInfo yields null for every key.
     */
    fun putGsmCell(gsmInfo: GsmCellInfo?, map: HashMap<String, Any>) {
        map.putIfNotNull("GSM_CID", gsmInfo?.cid)
        map.putIfNotNull("GSM_LAC", gsmInfo?.lac)
        map.putIfNotNull("GSM_MCC", gsmInfo?.mcc)
        map.putIfNotNull("GSM_MNC", gsmInfo?.mnc)
        map.putIfNotNull("GSM_ARFCN", gsmInfo?.arfcn)
        map.putIfNotNull("GSM_BSIC", gsmInfo?.bsic)
        map.putIfNotNull("CS_GSM_ASU", gsmInfo?.asu)
        map.putIfNotNull("CS_GSM_DBM", gsmInfo?.dbm)
        map.putIfNotNull("CS_GSM_LEVEL", gsmInfo?.level)
    }

    /**
     * Writes the displayed network type, its override type and the update time; a null
     * displayNetInfo yields null for all three.
     */
    fun putDisplayNetworkInfo(
        displayNetInfo: DisplayNetworkInfo?, map: HashMap<String, Any>
    ) {
        map.putIfNotNull("DISPLAY_NETWORK_TYPE_INT", displayNetInfo?.networkType)
        map.putIfNotNull("DISPLAY_OVERRIDE_NETWORK_TYPE_INT", displayNetInfo?.overrideNetworkType)

        map.putIfNotNull("DISPLAY_NETWORK_TYPE_UPDATE_TIME", displayNetInfo?.updateTime)
    }

    /**
     * Writes the LTE cell identity under LTE_ keys, its signal measurements and timing advance
     * under CS_LTE_ keys, and connectionStatus under LTE_CI_CONNECTION_STATUS.
     */
    fun putLteCell(lteInfo: LteCellInfo?, map: HashMap<String, Any>) {
        map.putIfNotNull("LTE_CI", lteInfo?.ci)
        map.putIfNotNull("LTE_PCI", lteInfo?.pci)
        map.putIfNotNull("LTE_TAC", lteInfo?.tac)
        map.putIfNotNull("LTE_MCC", lteInfo?.mcc)
        map.putIfNotNull("LTE_MNC", lteInfo?.mnc)
        map.putIfNotNull("LTE_EARFCN", lteInfo?.earfcn)
        map.putIfNotNull("CS_LTE_ASU", lteInfo?.asu)
        map.putIfNotNull("CS_LTE_RSRQ", lteInfo?.rsrq)
        map.putIfNotNull("CS_LTE_RSSNR", lteInfo?.rssnr)
        map.putIfNotNull("CS_LTE_DBM", lteInfo?.dbm)
        map.putIfNotNull("CS_LTE_LEVEL", lteInfo?.level)
        map.putIfNotNull("CS_LTE_TIMING_ADVANCE", lteInfo?.timingAdvance)
        map.putIfNotNull("LTE_CI_CONNECTION_STATUS", lteInfo?.connectionStatus)
    }

    /**
     * Writes free and used amounts for storage and RAM; a null storageInfo yields null for all
     * four keys.
     */
    fun putDeviceStorage(storageInfo: DeviceStorageInfo?, map: HashMap<String, Any>) {
        map.putIfNotNull("DEVICE_STORAGE_FREE_BYTES", storageInfo?.storageFreeBytes)
        map.putIfNotNull("DEVICE_STORAGE_USED_BYTES", storageInfo?.storageUsedBytes)
        map.putIfNotNull("DEVICE_RAM_FREE_BYTES", storageInfo?.ramFreeBytes)
        map.putIfNotNull("DEVICE_RAM_USED_BYTES", storageInfo?.ramUsedBytes)
    }

    /**
     * Writes each network capability and transport flag as 1 or 0 when known, then the two
     * bandwidth values and the raw capabilities field unconverted.
     */
    fun putNetworkCapabilities(
        networkCapabilities: NetworkCapabilitiesInfo?, map: HashMap<String, Any>
    ) {
        map.putIfNotNull("NC_IS_CAPTIVE_PORTAL", networkCapabilities?.isCaptivePortal?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_CBS_AVAILABLE", networkCapabilities?.isCbsAvailable?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_DUN_AVAILABLE", networkCapabilities?.isDunAvailable?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_EIMS_AVAILABLE", networkCapabilities?.isEimsAvailable?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_FOREGROUND_APPS", networkCapabilities?.isForegroundApps?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_FOTA_AVAILABLE", networkCapabilities?.isFotaAvailable?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_IA_AVAILABLE", networkCapabilities?.isIaAvailable?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_IMS_AVAILABLE", networkCapabilities?.isImsAvailable?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_INTERNET_AVAILABLE", networkCapabilities?.isInternetAvailable?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_MMS_AVAILABLE", networkCapabilities?.isMmsAvailable?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_RCS_AVAILABLE", networkCapabilities?.isRcsAvailable?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_SUPL_AVAILABLE", networkCapabilities?.isSuplAvailable?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_WIFI_P2P_AVAILABLE", networkCapabilities?.isWifiP2pAvailable?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_XCAP_AVAILABLE", networkCapabilities?.isXcapAvailable?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_NOT_CONGESTED", networkCapabilities?.isNotCongested?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_NOT_METERED", networkCapabilities?.isNotMetered?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_NOT_RESTRICTED", networkCapabilities?.isNotRestricted?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_NOT_ROAMING", networkCapabilities?.isNotRoaming?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_NOT_SUSPENDED", networkCapabilities?.isNotSuspended?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_NOT_VPN", networkCapabilities?.isNotVpn?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_TRUSTED", networkCapabilities?.isTrusted?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_VALIDATED", networkCapabilities?.isValidated?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_TRANSPORT_BLUETOOTH", networkCapabilities?.isTransportBluetooth?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_TRANSPORT_CELLULAR", networkCapabilities?.isTransportCellular?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_TRANSPORT_ETHERNET", networkCapabilities?.isTransportEthernet?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_TRANSPORT_LOWPAN", networkCapabilities?.isTransportLowpan?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_TRANSPORT_VPN", networkCapabilities?.isTransportVpn?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_TRANSPORT_WIFI", networkCapabilities?.isTransportWifi?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_TRANSPORT_WIFI_AWARE", networkCapabilities?.isTransportWifiAware?.let(::mapBoolean))
        // The bandwidth values are passed as they stand, with no unit conversion, so the KBPS in
        // the key names describes the source fields.
        map.putIfNotNull("NC_UPSTREAM_BANDWIDTH_KBPS", networkCapabilities?.upstreamBandwidthKbps)
        map.putIfNotNull("NC_DOWNSTREAM_BANDWIDTH_KBPS", networkCapabilities?.downstreamBandwidthKbps)
        map.putIfNotNull("NC_IS_NETWORK_ENTERPRISE", networkCapabilities?.isNetworkEnterprise?.let(::mapBoolean))
        map.putIfNotNull("NC_IS_CONNECTED_TO_HEAD_UNIT", networkCapabilities?.isConnectedToHeadUnit?.let(::mapBoolean))
        map.putIfNotNull("NC_CAPABILITIES", networkCapabilities?.capabilities)
    }

    /**
     * Writes the light level and its accuracy; a null lightSensor yields null for both keys.
     */
    fun putLightSensor(lightSensor: LightSensorInfo?, map: HashMap<String, Any>) {
        map.putIfNotNull("LIGHT", lightSensor?.lightLevel)
        map.putIfNotNull("LIGHT_ACC", lightSensor?.accuracy)
    }

    // Booleans are uploaded as 1 or 0.
    private fun mapBoolean(value: Boolean): Int = if (value) 1 else 0
}
