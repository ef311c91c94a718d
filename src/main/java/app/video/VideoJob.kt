/*
 * Runs one video playback measurement and reports its outcome. runTest draws a weighted random
 * item from the video config, maps its platform name to a VideoPlatform, and builds the resource
 * getters, live checker and ExoPlayerVideoTest into a VideoTestSession. It then resolves the
 * stream URL, starts the progress and traffic threads, schedules timeouts and loads the video,
 * blocking on a one-shot latch. The player calls back through the private videoListener, which
 * turns onVideoFinished into a VideoResult and releases the latch. finishTest turns that result,
 * or the last error, into a Completed result or a failure; stopJob can release the latch early,
 * and the stopped flag keeps runTest from reporting a second time.
 */
package app.video

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.exoplayer2.ExoPlayer
import java.io.IOException
import java.util.Locale
import java.util.Random
import java.util.concurrent.CountDownLatch
import org.json.JSONException

/**
 * Acts as the player's TestListener and PlayerCreatedListener, so exceptions, events, first-frame
 * notices and player creation all come back to this job.
 */
class VideoJob(
    private val testFactory: TestFactory,
    private val videoMeasurementResultMapper: VideoMeasurementResultMapper,
    private val dateTimeRepository: DateTimeRepository,
    private val sharedJobDataRepository: SharedJobDataRepository,
    jobIdFactory: JobIdFactory,
    private val deviceSdk: DeviceSdk,
    private val playerProvider: PlayerProvider?,
    private val exoPlayerVersionChecker: ExoPlayerVersionChecker,
    private val exoPlayerVideoListenerFactory: ExoPlayerVideoListenerFactory,
    private val exoPlayerEventListenerFactory: ExoPlayerEventListenerFactory,
    private val defaultHttpDataSourceFactoryProvider: DefaultHttpDataSourceFactoryProvider,
    private val remoteUrlResponseMapper: RemoteUrlResponseMapper,
    private val liveVideoCheckerFactory: LiveVideoCheckerFactory,
    private val resourceGetterFactory: ResourceGetterFactory?,
    private val dependenciesChecker: DependenciesChecker,
    private val dependencyVersion: DependencyVersion,
    private val networkDetector: NetworkDetector,
    serviceStateDetector: ServiceStateDetector,
    eventRecorder: EventRecorder,
    continuousNetworkDetector: ContinuousNetworkDetector,
    connectionRepository: ConnectionRepository,
) : BaseJob(
    jobIdFactory,
    eventRecorder,
    dateTimeRepository,
    continuousNetworkDetector,
    serviceStateDetector,
    connectionRepository
), VideoTest.TestListener, PlayerCreatedListener {

    override val jobName: String = "VideoJob"
    /**
     * Assigned in runTest once the session is built; finishTest and stopJob reach the player
     * through it, and both use safe calls, so they do nothing to the player if runTest never got
     * that far.
     */
    var videoTest: VideoTestSession? = null
    /**
     * Stays null until onVideoFinished assigns it; finishTest treats null as a failed run.
     */
    var videoResult: VideoResult? = null
    /**
     * Receives the player's playback callbacks. Most of them only log; the three that change state
     * are onVideoError (records lastError), onVideoFinished (builds videoResult and releases the
     * latch) and onVideoCurrentPositionUpdate (forwards progress).
     */
    private val videoListener = object : VideoEventListener {
        override fun onCustomEvent(event: VideoCustomEvent) {
            Logger.info(jobName, "onCustomEvent: $event")
        }

        override fun onVideoStopBuffering() {
            Logger.info(jobName, "onVideoStopBuffering")
        }

        override fun onPlayerPreparing() {
            Logger.info(jobName, "onPlayerPreparing")
        }

        override fun onVideoGettingInformation() {
            Logger.info(jobName, "onVideoGettingInformation")
        }

        override fun onIntentionalInterrupt() {
            Logger.info(jobName, "onIntentionalInterrupt")
        }

        override fun onPlayerReady() {
            Logger.info(jobName, "onPlayerReady")
        }

        override fun onVideoStartBuffering() {
            Logger.info(jobName, "onVideoStartBuffering")
        }

        override fun onVideoError(error: String) {
            Logger.error(jobName, "onVideoError: $error")
            // Kept so that finishTest can report the most recent error message if no result ever
            // arrives.
            lastError = error
        }

        override fun onVideoFinished(videoMeasurementInfo: VideoMeasurementInfo) {
            // Copies each measurement field into a fresh VideoResult, which finishTest later reads
            // when building the Completed result.
            val mapResult = VideoResult()
            mapResult.playbackDuration = videoMeasurementInfo.playbackDuration
            mapResult.timeToFirstFrame = videoMeasurementInfo.timeToFirstFrame
            mapResult.initialBufferingTime = videoMeasurementInfo.initialBufferingTime
            mapResult.trafficEvents = videoMeasurementInfo.trafficEvents
            mapResult.bufferingUpdatesEvents = videoMeasurementInfo.bufferingUpdatesEvents
            mapResult.completed = videoMeasurementInfo.completed
            mapResult.bufferingTime = videoMeasurementInfo.bufferingTime
            mapResult.bufferingCount = videoMeasurementInfo.bufferingCount
            mapResult.totalTime = videoMeasurementInfo.totalTime
            mapResult.playingTime = videoMeasurementInfo.playingTime
            mapResult.platform = videoMeasurementInfo.platform
            mapResult.resource = videoMeasurementInfo.resource
            mapResult.`interface` = videoMeasurementInfo.`interface`
            mapResult.ip = videoMeasurementInfo.ip
            mapResult.host = videoMeasurementInfo.host
            mapResult.bitrate = videoMeasurementInfo.bitrate
            mapResult.mediaDuration = videoMeasurementInfo.mediaDuration
            mapResult.mime = videoMeasurementInfo.mime
            mapResult.height = videoMeasurementInfo.height
            mapResult.width = videoMeasurementInfo.width
            mapResult.codec = videoMeasurementInfo.codec
            mapResult.frameRate = videoMeasurementInfo.frameRate
            mapResult.droppedFrames = videoMeasurementInfo.droppedFrames
            mapResult.screenInfo = videoMeasurementInfo.screenInfo
            mapResult.isLive = videoMeasurementInfo.isLive
            val playbackStats = videoMeasurementInfo.playbackStats
            // Without playback stats, the latency, speed, offset and sample fields keep whatever
            // defaults VideoResult has.
            if (playbackStats != null) {
                mapResult.averageLatency = playbackStats.averageLatency
                mapResult.averageSpeed = playbackStats.averageSpeed
                mapResult.averageOffset = playbackStats.averageOffset
                mapResult.latencySamples = playbackStats.latencySamples
                mapResult.speedSamples = playbackStats.speedSamples
                mapResult.offsetSamples = playbackStats.offsetSamples
            }
            mapResult.rebufferCount = videoMeasurementInfo.rebufferCount
            mapResult.rebufferTime = videoMeasurementInfo.rebufferTime
            mapResult.qualityChanged = videoMeasurementInfo.qualityChanged
            mapResult.requestedQuality = videoMeasurementInfo.requestedQuality
            // Assigned before the countdown below, so when runTest wakes from the latch and calls
            // finishTest, the result is already in place.
            videoResult = mapResult
            Logger.info(jobName, "onVideoFinished")
            Logger.debug(jobName, "result: $videoResult")
            finishLatch.countDown()
        }

        override fun onVideoStarted() {
            Logger.info(jobName, "onVideoStarted")
        }

        override fun onVideoCurrentPositionUpdate(currentPositionMs: Long) {
            Logger.info(jobName, "onVideoCurrentPositionUpdate: $currentPositionMs")
            // Progress is forwarded only while the job is running; updates that arrive after that
            // are logged and dropped.
            if (!isRunning) return
            // Reports the current playback position together with the planned test duration, so a
            // listener can show progress; the duration is 0 when no session exists yet.
            resultListener?.onProgress(
                testTypeName,
                VideoJobResult.Progress(
                    id,
                    taskId,
                    taskName,
                    JobType.VIDEO.name,
                    dataEndpoint,
                    System.currentTimeMillis(),
                    currentPositionMs,
                    videoTest?.testDurationMs ?: 0L
                )
            )
        }
    }
    /**
     * Has a count of one. Either onVideoFinished or stopJob releases it, and once it has reached
     * zero, any further countdown has no effect.
     */
    private val finishLatch = CountDownLatch(1)
    /**
     * Starts as "unknown", so a failure with no prior onVideoError callback still carries a
     * message.
     */
    private var lastError: String = "unknown"
    /**
     * Set by stopJob before it releases the latch, so runTest does not report a second outcome.
     */
    @Volatile
    private var stopped = false

    override val testTypeName: String = JobType.VIDEO.name

    override fun onNewException(exception: Exception) {
        // Exceptions raised inside the player are passed to the event recorder with this job's
        // event context.
        eventRecorder.recordException(exception, eventContext)
    }

    override fun onFirstFrame() {
        recordFirstFrame()
    }

    /**
     * Only logs the created player; the session lookup below has no effect.
     */
    override fun onPlayerCreated(player: ExoPlayer) {
        Logger.info("VideoJob", "onPlayerCreated() called with: player = $player")
        videoTest?.player?.let { test ->
            (test as? ExoPlayerVideoTest)?.let {
            }
        }
    }

    override fun onEvent(eventName: String, parameters: Array<JobEvent.Parameter>?) {
        // Player events are recorded under this job's event context.
        eventRecorder.recordEvent(eventName, parameters, eventContext)
    }

    fun finishTest() {
        // Detaches both listeners first so no further player callbacks reach this job while the
        // outcome is being reported.
        videoTest?.player?.videoEventListener = null
        videoTest?.player?.testListener = null
        val result = videoResult
        // A null result means onVideoFinished never ran, for example after an error, a stop or a
        // start-up failure. In that case the error is reported with lastError and the job is
        // failed.
        if (result == null) {
            Logger.error(jobName, "Video result on finish is null")
            resultListener?.onError(testTypeName, lastError)
            super.failJob(taskId, taskName)
            return
        }

        // Combines the measurement with job data (id, task, endpoint, connection type) and with
        // the availability and versions of the ExoPlayer, DASH and HLS libraries. Average latency
        // and average offset are scaled by 1000; for example, 0.25 becomes 250.0.
        val resultItem = VideoJobResult.Completed(
            id,
            taskId,
            taskName,
            testTypeName,
            dataEndpoint,
            System.currentTimeMillis(),
            result.timeToFirstFrame,
            result.initialBufferingTime,
            result.bufferingCount,
            result.bufferingTime,
            result.playingTime,
            result.totalTime,
            connectionType,
            result.trafficEvents,
            result.platform,
            result.`interface`,
            result.resource,
            result.playbackDuration,
            result.completed,
            result.requestedQuality,
            result.qualityChanged,
            result.host,
            result.ip,
            result.bitrate,
            result.mediaDuration,
            result.mime,
            result.width,
            result.height,
            result.codec,
            result.frameRate,
            result.droppedFrames,
            result.averageLatency * 1000.0,
            result.averageSpeed,
            1000.0 * result.averageOffset,
            result.latencySamples,
            result.speedSamples,
            result.offsetSamples,
            result.bufferingUpdatesEvents,
            result.rebufferCount,
            result.rebufferTime,
            result.screenInfo,
            dependencyVersion.versionOf(Dependency.EXOPLAYER),
            dependenciesChecker.isAvailable(Dependency.EXOPLAYER_DASH),
            exoPlayerVersionChecker.dashVersion(),
            dependenciesChecker.isAvailable(Dependency.EXOPLAYER_HLS),
            exoPlayerVersionChecker.hlsVersion(),
            result.isLive
        )
        // Host and IP are saved under the task id, separate from the result, so that other users
        // of the shared repository can read them.
        sharedJobDataRepository.saveHost(taskId, result.host)
        sharedJobDataRepository.saveIp(taskId, result.ip)
        resultListener?.onResult(testTypeName, resultItem)
    }

    override fun stopJob(jobId: Long, taskName: String) {
        Logger.error(jobName, "[$taskName:$jobId] Stop job")

        // Interrupts playback before the outcome is reported. Counting down afterwards releases
        // runTest, which then returns without completing the job or reporting again.
        videoTest?.player?.interrupt()

        // Reports whatever result exists at this point; if playback has not finished, videoResult
        // is still null, so the stop is reported as an error and the job is failed.
        finishTest()
        super.stopJob(jobId, taskName)
        stopped = true
        finishLatch.countDown()
    }

    @Throws(IOException::class, InterruptedException::class, JSONException::class)
    override fun runTest(jobId: Long, taskName: String, dataEndpoint: String, isCrucial: Boolean) {
        // The base class runs first; the config read on the next line comes from the base class.
        super.runTest(jobId, taskName, dataEndpoint, isCrucial)
        val videoConfig = config.testConfig.videoConfig

        val exoPlayerVideoTest: VideoTest = ExoPlayerVideoTest(
            testFactory.context,
            networkDetector,
            deviceSdk,
            playerProvider,
            exoPlayerVersionChecker,
            exoPlayerVideoListenerFactory,
            exoPlayerEventListenerFactory,
            defaultHttpDataSourceFactoryProvider,
            dateTimeRepository,
            testFactory.playerConfigurator,
            testFactory.threadFactory,
            testFactory.playerEnvironment
        )

        // Picks the item whose cumulative percentage range contains a random value in 1..100
        val configRatio = videoConfig.items

        // Draws a value in 1..100 (nextInt(100) gives 0..99, plus one).
        val random = Random().nextInt(100) + 1

        var positionFound = -1
        var counter = 0
        for (i in 0 until configRatio.size) {
            // Each item owns the range (counter, counter + percentage]. With percentages 30 and 70
            // and a draw of 45, item 0 covers 1..30 and misses, counter becomes 30, and item 1
            // covers 31..100 and is chosen.
            if (random > counter && random <= counter + configRatio[i].percentage) {
                positionFound = i
                break
            }
            counter += configRatio[i].percentage
        }

        val videoConfigItem = configRatio[positionFound]

        // Mixes per-item fields (percentage, platform, resource, quality, selection settings,
        // ignore percentage) with the timeouts and flags shared by all items.
        val videoTestConfig = VideoTestConfig(
            videoConfigItem.percentage,
            videoConfigItem.platform,
            videoConfigItem.resource,
            videoConfigItem.quality,
            videoConfig.testDurationMs,
            videoConfig.globalTimeoutMs,
            videoConfig.initialisationTimeoutMs,
            videoConfig.bufferingTimeoutMs,
            videoConfig.seekingTimeoutMs,
            videoConfig.videoInfoRequestTimeoutMs,
            videoConfig.isEnabled,
            videoConfig.youtubeParserVersion,
            videoConfigItem.selectionSettings,
            videoConfigItem.ignoreScreenResolutionPercentage
        )

        // Upper-casing with Locale.US keeps the match independent of the device locale. Keywords
        // are checked in the listed order, so the first platform whose keyword appears in the name
        // wins, and a name with no keyword gives UNKNOWN.
        val platformName = videoConfigItem.platform.toUpperCase(Locale.US)
        val videoPlatform = when {
            platformName.contains(VideoPlatform.YOUTUBE.keyword()) -> VideoPlatform.YOUTUBE
            platformName.contains(VideoPlatform.FACEBOOK.keyword()) -> VideoPlatform.FACEBOOK
            platformName.contains(VideoPlatform.NETFLIX.keyword()) -> VideoPlatform.NETFLIX
            platformName.contains(VideoPlatform.CLOUDFRONT.keyword()) -> VideoPlatform.CLOUDFRONT
            platformName.contains(VideoPlatform.CLOUDFLARE.keyword()) -> VideoPlatform.CLOUDFLARE
            platformName.contains(VideoPlatform.GOOGLECLOUD.keyword()) -> VideoPlatform.GOOGLECLOUD
            platformName.contains(VideoPlatform.AKAMAI.keyword()) -> VideoPlatform.AKAMAI
            platformName.contains(VideoPlatform.TWITCH.keyword()) -> VideoPlatform.TWITCH
            else -> VideoPlatform.UNKNOWN
        }

        // Only YouTube, Facebook and Twitch get a URL format; for every other platform it stays
        // null, which later turns into an empty string, and the configured resource is then played
        // as is.
        val urlFormat = when (videoPlatform) {
            VideoPlatform.YOUTUBE -> videoConfig.youtubeUrlFormat
            VideoPlatform.FACEBOOK -> "https://www.facebook.com/facebook/videos/%s"
            VideoPlatform.TWITCH -> "%s"
            else -> null
        }

        val quality = videoConfigItem.quality
        val resource = videoConfigItem.resource
        val selectionSettings = videoConfigItem.selectionSettings

        val videoResourceGetterFactory = testFactory.videoResourceGetterFactory
        val videoResourceGetter: VideoResourceGetter? = when (videoPlatform) {
            VideoPlatform.YOUTUBE -> {
                val parserVersion = videoConfig.youtubeParserVersion
                val parserConfig = videoConfig.youtubeParserConfig
                Logger.info(
                    "VideoResourceGetterFactory",
                    "getYoutubeParser() called with: youtubeParserVersion = [$parserVersion]"
                )
                // Parser version 4 selects the CustomYoutubeParser built from the parser config;
                // every other version uses the plain YoutubeParser.
                val youtubeParser: YoutubeParser =
                    if (parserVersion != 4) YoutubeParser() else CustomYoutubeParser(parserConfig)
                val youtubeClientSettings = videoConfig.youtubeClientSettings
                val youtubeRemoteUrl = videoConfig.youtubeRemoteUrl
                val youtubeRequestTemplate = videoConfig.youtubeRequestTemplate
                // The same version also picks the getter: 4 uses the remote getter with a request
                // template and remote URL, 5 uses the configured getter with client settings, and
                // any other version uses the basic getter.
                when (videoConfig.youtubeParserVersion) {
                    4 -> YoutubeRemoteResourceGetter(
                        videoResourceGetterFactory.networkDetector,
                        videoResourceGetterFactory.requestFactory,
                        quality,
                        selectionSettings,
                        youtubeParser,
                        YoutubeRequestBuilder(youtubeRequestTemplate),
                        youtubeRemoteUrl,
                        videoResourceGetterFactory.responseHandler
                    )
                    5 -> YoutubeConfiguredResourceGetter(
                        videoResourceGetterFactory.networkDetector,
                        videoResourceGetterFactory.requestFactory,
                        quality,
                        selectionSettings,
                        youtubeParser,
                        youtubeClientSettings,
                        videoResourceGetterFactory.responseHandler
                    )
                    else -> YoutubeResourceGetter(
                        videoResourceGetterFactory.networkDetector,
                        videoResourceGetterFactory.requestFactory,
                        quality,
                        selectionSettings,
                        youtubeParser,
                        videoResourceGetterFactory.responseHandler
                    )
                }
            }
            // Facebook has a single getter with no parser or selection settings; Twitch and every
            // other platform get no direct getter.
            VideoPlatform.FACEBOOK -> FacebookResourceGetter(
                videoResourceGetterFactory.networkDetector,
                videoResourceGetterFactory.requestFactory,
                quality,
                videoResourceGetterFactory.responseHandler
            )
            else -> null
        }

        val resourceRequest = VideoResourceRequest(videoPlatform, quality, resource)
        val remoteUrlEndpoint = videoConfig.remoteUrlEndpoint
        // Only Facebook's checker needs a request client and response parser; the YouTube and
        // Twitch checkers are built with no arguments.
        val liveVideoChecker: LiveVideoChecker? = when (resourceRequest.platform) {
            VideoPlatform.FACEBOOK -> FacebookLiveVideoChecker(
                liveVideoCheckerFactory.requestClient,
                liveVideoCheckerFactory.responseParser
            )
            VideoPlatform.YOUTUBE -> YoutubeLiveVideoChecker()
            VideoPlatform.TWITCH -> TwitchLiveVideoChecker()
            else -> null
        }

        val remoteGetterFactory = testFactory.videoResourceGetterFactory
        // A remote getter is only possible for YouTube, Facebook and Twitch, and, within those,
        // only when the quality mentions ADAPTIVE or LIVE; a quality such as "HD" gives null here.
        val remoteResourceGetter: RemoteResourceGetter? = when (resourceRequest.platform) {
            VideoPlatform.YOUTUBE, VideoPlatform.FACEBOOK, VideoPlatform.TWITCH -> {
                // Only adaptive or live streams are resolved remotely
                if (!resourceRequest.quality.contains("ADAPTIVE") && !resourceRequest.quality.contains("LIVE")) {
                    null
                } else {
                    RemoteResourceGetter(
                        remoteGetterFactory.networkDetector,
                        remoteGetterFactory.requestFactory,
                        remoteUrlResponseMapper,
                        resourceRequest,
                        remoteUrlEndpoint,
                        liveVideoChecker,
                        resourceGetterFactory,
                        remoteGetterFactory.responseHandler
                    )
                }
            }
            else -> null
        }

        // Logs the chosen item, the derived config, the platform, the URL format and which getters
        // were created, so the random choices of this run can be traced.
        Logger.info("TestFactory", "videoConfigItem: $videoConfigItem")
        Logger.info("TestFactory", "videoTestConfig: $videoTestConfig")
        Logger.info("TestFactory", "videoPlatform: $videoPlatform")
        Logger.info("TestFactory", "urlFormat: $urlFormat")
        Logger.info("TestFactory", "videoResourceGetter: ${videoResourceGetter?.javaClass?.simpleName}")
        Logger.info(
            "TestFactory",
            "remoteResourceGetter: ${if (remoteResourceGetter == null) null else RemoteResourceGetter::class.java.simpleName}"
        )

        // The buffer durations are passed in this order: minimum, maximum, buffer for playback,
        // and buffer for playback after a rebuffer.
        exoPlayerVideoTest.testDurationMs = videoConfig.testDurationMs
        exoPlayerVideoTest.testConfig = videoTestConfig
        exoPlayerVideoTest.bufferDurations = intArrayOf(
            videoConfig.minBufferMs,
            videoConfig.maxBufferMs,
            videoConfig.bufferForPlaybackMs,
            videoConfig.bufferForPlaybackAfterRebufferMs
        )
        var portDetectionSettings = videoConfig.portDetectionSettings
        val ignoreDeviceScreenResolution = portDetectionSettings.ignoreDeviceScreenResolution
        val ignorePercentage = videoConfigItem.ignoreScreenResolutionPercentage
        // An ignore percentage in 0..100 overrides the configured flag at random. With 30, a draw
        // of 1..30 sets ignoreDeviceScreenResolution to true, and 31..100 sets it to false. A
        // value outside that range leaves the configured flag unchanged.
        if (ignorePercentage in 0..100) {
            val overrideIgnore = Random().nextInt(100) + 1 <= ignorePercentage
            Logger.info("TestFactory", "Override ignoreDeviceScreenResolution with $overrideIgnore")
            // copy changes only the one flag and leaves the other port detection settings as
            // configured.
            portDetectionSettings = portDetectionSettings.copy(ignoreDeviceScreenResolution = overrideIgnore)
        } else {
            Logger.info("TestFactory", "IgnoreDeviceScreenResolution is $ignoreDeviceScreenResolution")
        }
        exoPlayerVideoTest.portDetectionSettings = portDetectionSettings
        exoPlayerVideoTest.platform = videoPlatform
        exoPlayerVideoTest.playerApi = "EXO-PLAYER-API"

        // Bundles the player, platform, resource, URL format and both getters; the rest of runTest
        // reads these values back from the session.
        val test = VideoTestSession(
            exoPlayerVideoTest,
            videoPlatform,
            resource,
            urlFormat,
            videoResourceGetter,
            videoConfig.testDurationMs,
            remoteResourceGetter
        )
        videoTest = test

        Logger.info(jobName, "initialisePlayerReadyListener ${test.player}")
        (videoTest?.player as? ExoPlayerVideoTest)?.let {
            it.playerCreatedListener = this
        }

        val player = test.player
        val sessionResourceGetter = test.videoResourceGetter
        // A missing URL format becomes an empty string, which fails both isBlank checks below and
        // so forces the plain resource branch.
        val sessionUrlFormat = test.urlFormat ?: ""
        val sessionRemoteResourceGetter = test.remoteResourceGetter
        val sessionResource = test.resource
        val testProtocolVersion = videoConfig.youtubeParserVersion
        val sessionPlatform = test.platform

        // Remote resolution takes priority, but only when a remote getter exists, a URL format is
        // set and usesRemoteResolution accepts the platform and parser version. Otherwise the
        // direct getter is tried, and otherwise the configured resource is used as the URL source.
        // A getter that returns null yields an EmptyVideoResource, which fails the hasUrl check
        // below.
        val videoResource: VideoResource = if (sessionRemoteResourceGetter != null && !sessionUrlFormat.isBlank() &&
            VideoTest.usesRemoteResolution(sessionPlatform, testProtocolVersion)
        ) {
            sessionRemoteResourceGetter.getResource(sessionResource, sessionUrlFormat) ?: EmptyVideoResource()
        } else if (sessionResourceGetter != null && !sessionUrlFormat.isBlank()) {
            sessionResourceGetter.getResource(sessionResource, sessionUrlFormat) ?: EmptyVideoResource()
        } else {
            VideoResource(test.resource)
        }

        // Listeners are attached before any check, so every early failure below still reaches
        // onVideoError and this job.
        player.videoEventListener = videoListener
        player.testListener = this@VideoJob
        // The interrupted flag is reset before any checks, so the run starts in an uninterrupted
        // state.
        player.interrupted.set(false)
        val sourceType = player.getSourceType(videoResource)
        val versionChecker = player.exoPlayerVersionChecker
        // DASH and HLS need optional ExoPlayer modules, so their presence is checked by class
        // name; every other source type is treated as available.
        val libraryAvailable = when (sourceType) {
            MediaSourceType.DASH ->
                versionChecker.isClassAvailable("com.google.android.exoplayer2.source.dash.DashMediaSource")
            MediaSourceType.HLS ->
                versionChecker.isClassAvailable("com.google.android.exoplayer2.source.hls.HlsMediaSource")
            else -> true
        }
        // Each start-up failure is reported through onTestError with its own code and is followed
        // by finish. The latch below is then released only through onVideoFinished or stopJob.
        if (!libraryAvailable) {
            player.onTestError("${sourceType?.name}_LIBRARY_UNAVAILABLE")
            player.finish()
        } else if (!videoResource.hasUrl()) {
            // The code tells an empty URL that was resolved remotely apart from one that came from
            // the direct path, using the same platform and parser version test as the choice
            // above.
            if (VideoTest.usesRemoteResolution(player.platform, player.testConfig.youtubeParserVersion)) {
                player.onTestError("EMPTY_URL_RESOLVED_REMOTELY")
                player.finish()
            } else {
                player.onTestError("EMPTY_URL")
                player.finish()
            }
        } else if (!player.networkDetector.isConnected()) {
            player.onTestError("NO_CONNECTION")
            player.finish()
        } else {
            val url = videoResource.url
            Logger.info(
                "VideoTest",
                "setUpTest() called with: resource = [$url] From thread: ${Thread.currentThread().id} isMainThread [${Looper.myLooper() == Looper.getMainLooper()}]"
            )
            // The URL and start time are recorded before any background work begins, so the
            // threads and tasks started below can read them.
            player.url = url
            player.startTime = SystemClock.uptimeMillis()
            Logger.info("VideoTest", "VideoTest started called with: url = [$url]")
            val eventListener = player.videoEventListener
            eventListener?.onPlayerPreparing()
            val progressThread = player.progressThread
            // A new progress thread is created only when none exists or the existing one has been
            // interrupted; otherwise the running thread is reused.
            if (progressThread == null || progressThread.isInterrupted) {
                player.progressThread = player.threadFactory.newThread(player.progressUpdater)
                player.progressThread.priority = Thread.MAX_PRIORITY
                player.progressThread.name = "PROGRESS-UPDATER-THREAD"
                player.progressThread.start()
            }
            Logger.info("VideoTest", "detectIpAndHost() called with: resource = [$url]")
            // Detects IP and host for the URL in the background and passes them to the player
            // through the callback; they surface later as the result's ip and host.
            IpHostDetector().detect(url, IpHostCallback(player))
            player.recordEvent("START_INITIALISATION", null)
            player.initialisationStartTime = SystemClock.uptimeMillis()
            player.onInitialisationStarted()
            val globalTimeoutMs = player.testConfig.globalTimeoutMs
            // A global timeout of zero or less disables it, so neither the task nor the timeout is
            // scheduled; the other timeouts below are always scheduled.
            if (globalTimeoutMs > 0L) {
                player.globalTimeoutMs = globalTimeoutMs
                // Posted to the player thread's looper, so it runs on that thread and not on the
                // thread calling runTest.
                Handler(player.playerThread.looper).post(GlobalTimeoutTask(player))
                player.scheduleTimeout("GLOBAL_TIMEOUT", globalTimeoutMs.toInt())
            }
            player.initialisationTimeoutMs = player.testConfig.initialisationTimeoutMs
            player.scheduleTimeout("INITIALISATION_TIMEOUT", player.initialisationTimeoutMs.toInt())
            player.bufferingTimeoutMs = player.testConfig.bufferingTimeoutMs
            player.scheduleTimeout("BUFFERING_TIMEOUT", player.bufferingTimeoutMs.toInt())
            player.scheduleTimeout("SEEKING_TIMEOUT", player.testConfig.seekingTimeoutMs.toInt())
            player.videoInfoRequestTimeoutMs = player.testConfig.videoInfoRequestTimeoutMs
            player.scheduleTimeout("VIDEO_INFO_REQUEST_TIMEOUT", player.videoInfoRequestTimeoutMs.toInt())
            // Preparation also runs on the player thread, queued after the global timeout task
            // when that task was posted.
            Handler(player.playerThread.looper).post(PreparePlayerTask(player))
            val threadFactory = player.threadFactory
            val trafficStatsMonitor =
                TrafficStatsMonitor(TrafficStatsReader(), TrafficStatsCallback(player), threadFactory)
            player.trafficStatsMonitor = trafficStatsMonitor
            val monitorThread = trafficStatsMonitor.thread
            // Follows the same pattern as the progress thread: a new traffic thread is started
            // only when none exists or the existing one was interrupted.
            if (monitorThread == null || monitorThread.isInterrupted) {
                trafficStatsMonitor.thread = threadFactory.newThread(TrafficStatsRunnable(trafficStatsMonitor))
                trafficStatsMonitor.thread.name = "TRAFFIC-STATS-THREAD"
                trafficStatsMonitor.thread.start()
            }
            // Loading starts last, after the listeners, timeouts and monitors are in place, so the
            // first callbacks find everything ready.
            player.loadVideo(videoResource)
        }

        // Blocks until onVideoFinished or stopJob counts down the latch. A stopped job has already
        // been reported; otherwise the job is completed before finishTest reports the outcome.
        finishLatch.await()
        if (stopped) return
        super.completeJob(jobId, taskName)
        finishTest()
    }
}
