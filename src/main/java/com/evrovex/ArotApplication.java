package com.evrovex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.airbnb.deeplinkdispatch.DeepLinkHandler;
import com.evrovex.api.AppleApi;
import com.evrovex.api.AskApi;
import com.evrovex.api.ChirkutApi;
import com.evrovex.api.KhalApi;
import com.evrovex.api.ParrotApi;
import com.evrovex.api.PictomaticApi;
import com.evrovex.api.PigeonApi;
import com.evrovex.api.PinionApi;
import com.evrovex.api.PunisherApi;
import com.evrovex.api.RatApi;
import com.evrovex.api.RunnerApi;
import com.evrovex.api.deserializer.AuthorizationDeserializer;
import com.evrovex.api.deserializer.CategoriesDeserializer;
import com.evrovex.api.deserializer.CategoryDeserializer;
import com.evrovex.api.deserializer.ComplainTypesDeserializer;
import com.evrovex.api.deserializer.ContactReasonDeserializer;
import com.evrovex.api.deserializer.ConversationsDeserializer;
import com.evrovex.api.deserializer.CreatedAdDeserializer;
import com.evrovex.api.deserializer.KhalConfigDeserializer;
import com.evrovex.api.deserializer.NotesDeserializer;
import com.evrovex.api.deserializer.NotificationsDeserializer;
import com.evrovex.api.error.ErrorResponseFactory;
import com.evrovex.api.model.Authorization;
import com.evrovex.api.model.Category;
import com.evrovex.api.model.ComplainType;
import com.evrovex.api.model.ContactReason;
import com.evrovex.api.model.Conversation;
import com.evrovex.api.model.CreatedAd;
import com.evrovex.api.model.KhalConfig;
import com.evrovex.api.model.Note;
import com.evrovex.api.model.Notification;
import com.evrovex.api.util.AutoLoginInterceptor;
import com.evrovex.api.util.JwtRenewInterceptor;
import com.evrovex.data.UnreadAdNotificationsRepository;
import com.evrovex.data.UnreadMessagesRepository;
import com.evrovex.data.UserSession;
import com.evrovex.di.AppComponent;
import com.evrovex.di.AppModule;
import com.evrovex.di.DaggerAppComponent;
import com.evrovex.util.DownloadHelper;
import com.evrovex.util.GlideImageLoader;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.deeplink.DeepLinkReceiver;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.net.URI;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The application: builds the dependency graph, holds the app-wide session, APIs and helpers, and
 * the one setting that points the hosts the code names at this machine.
 */
public class ArotApplication extends Application {

    /**
     * JVM system property, e.g. "127.0.0.1:8080". When set, every API base URL, the image host and
     * the chat host are served from this machine; when absent the code's own hosts stay.
     */
    public static final String HOST_PROPERTY = "evrovex.host";

    /** XMPP domain of the chat service. It stays the service name when the chat host is redirected. */
    public static final String CHAT_DOMAIN = "chat.classifieds.example";

    /** The code's own image host. */
    public static final String IMAGE_HOST = "https://img.marketplace.example/";

    /** Host of the APIs whose base URL the code does not name. */
    private static final String API_HOST = "https://api.classifieds.example/";

    /** Identifies this app to the services it reports to; the same as its package name. */
    private static final String APP_IDENTIFIER = "com.evrovex";

    // Default SharedPreferences keys.
    private static final String CATEGORIES_KEY = "categories";
    private static final String KHAL_IMAGE_WIDTH_KEY = "khal_image_width";
    private static final String KHAL_IMAGE_HEIGHT_KEY = "khal_image_height";
    private static final String KHAL_VERSION_CODE_KEY = "khal_version_code";
    private static final String WALK_THROUGH_KEY = "walk_through_completed";
    private static final String CHIRKUT_NOTES_KEY = "chirkut_notes";

    /** The dependency graph, one instance for the whole app. */
    public AppComponent appComponent;

    /** True while no activity of the app is started. */
    public boolean inBackground = true;

    // Built on first use by their callers and kept for the life of the app.
    public RunnerApi runnerApi;
    public KhalApi khalApi;
    public PunisherApi punisherApi;
    public DownloadHelper downloadHelper;

    private UserSession userSession;
    private ErrorResponseFactory errorResponseFactory;
    private ImageLoader imageLoader;
    private UnreadMessagesRepository unreadMessagesRepository;
    private UnreadAdNotificationsRepository unreadAdNotificationsRepository;
    private Tracker tracker;
    private Gson gson;
    private OkHttpClient okHttpClient;

    private PigeonApi pigeonApi;
    private ParrotApi parrotApi;
    private PinionApi pinionApi;
    private PictomaticApi pictomaticApi;
    private RatApi ratApi;
    private ChirkutApi chirkutApi;
    private AskApi askApi;
    private AppleApi appleApi;

    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        // The builder's module must be set before the constructor runs: the graph reads it once.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.appModule = new AppModule(this);
        appComponent = new DaggerAppComponent(builder, (byte) 0);

        // DeepLinkDelegate reports each dispatch on the local broadcast manager only.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(new DeepLinkReceiver(), new IntentFilter(DeepLinkHandler.ACTION));

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                inBackground = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                inBackground = startedActivities <= 0;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static ArotApplication getInstance(Context context) {
        return (ArotApplication) context.getApplicationContext();
    }

    // ---- Host setting ----

    /** The one place the host setting is read; null when the code's own hosts stay. */
    private static String localHost() {
        String host = System.getProperty(HOST_PROPERTY);
        return host == null || host.trim().isEmpty() ? null : host.trim();
    }

    /**
     * The URL to use for a URL the code names: unchanged without the setting; with it, the image
     * host becomes http://host/images/ and any other host http://host, the path kept
     * (https://service.example/runner/v1/ becomes http://127.0.0.1:8080/runner/v1/).
     */
    public static String hostFor(String url) {
        String host = localHost();
        if (host == null || url == null) {
            return url;
        }
        if (url.startsWith(IMAGE_HOST)) {
            return imageHost() + url.substring(IMAGE_HOST.length());
        }
        int authorityStart = url.indexOf("://");
        authorityStart = authorityStart < 0 ? 0 : authorityStart + 3;
        int pathStart = url.indexOf('/', authorityStart);
        return "http://" + host + (pathStart < 0 ? "/" : url.substring(pathStart));
    }

    /** Base URL of an API the code names by its name only, e.g. apiUrl("parrot"). */
    public static String apiUrl(String apiName) {
        return hostFor(API_HOST + apiName + "/v1/");
    }

    /** Base of the image URLs, ending in "/". */
    public static String imageHost() {
        String host = localHost();
        return host == null ? IMAGE_HOST : "http://" + host + "/images/";
    }

    /** Host the XMPP connection connects to (the host part of the setting); its service name stays CHAT_DOMAIN. */
    public static String chatHost() {
        String host = localHost();
        return host == null ? CHAT_DOMAIN : URI.create("http://" + host).getHost();
    }

    // ---- Networking ----

    /**
     * A Retrofit for the given base URL (redirected by the host setting), sharing one OkHttp client
     * and one Gson with every other API of the app.
     */
    public Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(hostFor(baseUrl))
                .client(getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .build();
    }

    private synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // Application interceptors: the auto-login one may proceed twice with one request.
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new AutoLoginInterceptor(getUserSession()))
                    .addInterceptor(new JwtRenewInterceptor(getUserSession()))
                    .addInterceptor(loggingInterceptor)
                    .build();
        }
        return okHttpClient;
    }

    /** Gson with the deserializers of the API's JSON shapes, keyed by each call's exact return type. */
    private synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Authorization.class, new AuthorizationDeserializer())
                    .registerTypeAdapter(Category.class, new CategoryDeserializer())
                    .registerTypeAdapter(new TypeToken<List<Category>>() {
                    }.getType(), new CategoriesDeserializer())
                    .registerTypeAdapter(new TypeToken<List<ComplainType>>() {
                    }.getType(), new ComplainTypesDeserializer())
                    .registerTypeAdapter(new TypeToken<List<ContactReason>>() {
                    }.getType(), new ContactReasonDeserializer())
                    .registerTypeAdapter(new TypeToken<List<Conversation>>() {
                    }.getType(), new ConversationsDeserializer())
                    .registerTypeAdapter(CreatedAd.class, new CreatedAdDeserializer())
                    .registerTypeAdapter(KhalConfig.class, new KhalConfigDeserializer())
                    .registerTypeAdapter(new TypeToken<List<Note>>() {
                    }.getType(), new NotesDeserializer())
                    .registerTypeAdapter(new TypeToken<List<Notification>>() {
                    }.getType(), new NotificationsDeserializer())
                    .create();
        }
        return gson;
    }

    public synchronized PigeonApi getPigeonApi() {
        if (pigeonApi == null) {
            pigeonApi = createRetrofit(apiUrl("pigeon")).create(PigeonApi.class);
        }
        return pigeonApi;
    }

    public synchronized ParrotApi getParrotApi() {
        if (parrotApi == null) {
            parrotApi = createRetrofit(apiUrl("parrot")).create(ParrotApi.class);
        }
        return parrotApi;
    }

    public synchronized PinionApi getPinionApi() {
        if (pinionApi == null) {
            pinionApi = createRetrofit(apiUrl("pinion")).create(PinionApi.class);
        }
        return pinionApi;
    }

    public synchronized PictomaticApi getPictomaticApi() {
        if (pictomaticApi == null) {
            pictomaticApi = createRetrofit(apiUrl("pictomatic")).create(PictomaticApi.class);
        }
        return pictomaticApi;
    }

    public synchronized RatApi getRatApi() {
        if (ratApi == null) {
            ratApi = createRetrofit(apiUrl("rat")).create(RatApi.class);
        }
        return ratApi;
    }

    public synchronized ChirkutApi getChirkutApi() {
        if (chirkutApi == null) {
            chirkutApi = createRetrofit(apiUrl("chirkut")).create(ChirkutApi.class);
        }
        return chirkutApi;
    }

    public synchronized AskApi getAskApi() {
        if (askApi == null) {
            askApi = createRetrofit(apiUrl("ask")).create(AskApi.class);
        }
        return askApi;
    }

    public synchronized AppleApi getAppleApi() {
        if (appleApi == null) {
            appleApi = createRetrofit(apiUrl("apple")).create(AppleApi.class);
        }
        return appleApi;
    }

    // ---- App-wide helpers ----

    public synchronized UserSession getUserSession() {
        if (userSession == null) {
            userSession = new UserSession(this);
        }
        return userSession;
    }

    public synchronized ErrorResponseFactory getErrorResponseFactory() {
        if (errorResponseFactory == null) {
            errorResponseFactory = new ErrorResponseFactory(this);
        }
        return errorResponseFactory;
    }

    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader();
        }
        return imageLoader;
    }

    public synchronized UnreadMessagesRepository getUnreadMessagesRepository() {
        if (unreadMessagesRepository == null) {
            unreadMessagesRepository = new UnreadMessagesRepository();
        }
        return unreadMessagesRepository;
    }

    public synchronized UnreadAdNotificationsRepository getUnreadAdNotificationsRepository() {
        if (unreadAdNotificationsRepository == null) {
            unreadAdNotificationsRepository = new UnreadAdNotificationsRepository();
        }
        return unreadAdNotificationsRepository;
    }

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return tracker;
    }

    // ---- Preference keys ----

    public static String categoriesKey() {
        return CATEGORIES_KEY;
    }

    public static String khalImageWidthKey() {
        return KHAL_IMAGE_WIDTH_KEY;
    }

    public static String khalImageHeightKey() {
        return KHAL_IMAGE_HEIGHT_KEY;
    }

    public static String khalVersionCodeKey() {
        return KHAL_VERSION_CODE_KEY;
    }

    public static String walkThroughKey() {
        return WALK_THROUGH_KEY;
    }

    public static String getChirkutNotesKey() {
        return CHIRKUT_NOTES_KEY;
    }

    public static String getAppIdentifier() {
        return APP_IDENTIFIER;
    }
}
