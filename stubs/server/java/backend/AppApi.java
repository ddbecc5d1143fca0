package backend;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * App area: what the app asks for at start and about itself: the region data version
 * (free/basicdata/version/latest), announcements newer than the app's cursor, app versions and
 * their packages, install and crash logs, push tags, and ads by position (splash, housing and home
 * banners) with their pictures.
 * Seed sections: "basicData", "announcements", "appVersions", "ads"; logs go to "installLogs" and
 * "errorLogs". Pictures are files under files/ads/ on the class path.
 */
public class AppApi implements Area {

    /** the region database the app has and where a newer one is */
    public static class BasicData {
        public int versionNo;
        public String downloadUrl;
    }

    public static class Announcement {
        public long id;
        public String title;
        public String content;
        public String publishTime;
    }

    public static class AppVersion {
        /** the versionCode */
        public int id;
        public String versionNo;
        public Integer forceUpdate;
        public List<Map<String, String>> infolist;
    }

    public static class Ad {
        public long id;
        /** ADType: 4 splash, 5 housing banner, 6 home banner */
        public String positionId;
        /** null: shown to everyone; else only for this room */
        public String roomId;
        /** picture file under files/ads/ (without .png) */
        public String pic;
        public String link;
        public String title;
    }

    @Override
    public void register(Routes routes) {
        routes.addFree("free/basicdata/version/latest/{versionNo}", new Handler() {
            @Override
            public Reply handle(Call call) {
                BasicData latest = call.state.section("basicData", BasicData.class);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("versionNo", String.valueOf(latest.versionNo));
                data.put("downloadUrl", Integer.parseInt(call.path("versionNo")) < latest.versionNo ? latest.downloadUrl : "");
                return Reply.ok(data);
            }
        });
        routes.addFree("free/message/announcement/latest", new Handler() {
            @Override
            public Reply handle(Call call) {
                return announcements(call);
            }
        });
        routes.addFree("free/app/version/check", new Handler() {
            @Override
            public Reply handle(Call call) {
                return versionCheck(call);
            }
        });
        routes.addFree("free/app/package/{file}", new Handler() {
            @Override
            public Reply handle(Call call) {
                return appPackage(call);
            }
        });
        routes.addFree("app/free/installlog/save", new Handler() {
            @Override
            public Reply handle(Call call) {
                return saveLog(call, "installLogs");
            }
        });
        routes.addFree("app/free/errorlog/save", new Handler() {
            @Override
            public Reply handle(Call call) {
                return saveLog(call, "errorLogs");
            }
        });
        routes.addFree("free/jpush/tags", new Handler() {
            @Override
            public Reply handle(Call call) {
                // 全体用户一个标签，登录用户再加一个
                List<String> tags = new ArrayList<>();
                tags.add("AptGuest");
                if (call.customer() != null) {
                    tags.add("customer");
                }
                return Reply.ok(tags);
            }
        });
        Handler ads = new Handler() {
            @Override
            public Reply handle(Call call) {
                return ads(call);
            }
        };
        routes.addFree("free/ads/showstarts", ads);
        routes.add("ads/showads/disable", ads);
        routes.addFree("free/ads/pic/{name}", new Handler() {
            @Override
            public Reply handle(Call call) {
                return adPicture(call);
            }
        });
    }

    /** timeStamp: the server time (epoch seconds) of the app's last look; answers what was published after it */
    private Reply announcements(Call call) {
        long since = Long.parseLong(call.param("timeStamp")) * 1000;
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Announcement a : call.state.list("announcements", Announcement.class)) {
            long published = parseTime(a.publishTime);
            if (published > since && published <= now) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", a.id);
                item.put("title", a.title);
                item.put("content", a.content);
                list.add(item);
            }
        }
        return Reply.ok(list);
    }

    /**
     * versionId: the installed versionCode. Answers the newest version; it is forced when any
     * release newer than the installed one is forced.
     */
    private Reply versionCheck(Call call) {
        int installed = call.intParam("versionId", 0);
        AppVersion newest = null;
        boolean forced = false;
        for (AppVersion v : versions(call.state)) {
            if (newest == null || v.id > newest.id) {
                newest = v;
            }
            if (v.id > installed && v.forceUpdate != null && v.forceUpdate == 1) {
                forced = true;
            }
        }
        if (newest == null) {
            return Reply.error(Reply.FAILED, "暂无版本信息");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", newest.id);
        data.put("versionNo", newest.versionNo);
        data.put("forceUpdate", forced ? 1 : 0);
        data.put("publishUrl", call.apiBase() + "free/app/package/" + newest.id + ".apk");
        data.put("infolist", newest.infolist);
        return Reply.ok(data);
    }

    /** the package of a version: an archive naming its version */
    private Reply appPackage(Call call) {
        String file = call.path("file");
        for (AppVersion v : versions(call.state)) {
            if (file.equals(v.id + ".apk")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("version.txt"));
                    zip.write(("versionCode=" + v.id + "\nversionName=" + v.versionNo + "\n").getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return Reply.file(out.toByteArray(), "application/vnd.android.package-archive");
            }
        }
        return Reply.error(404, "没有这个安装包");
    }

    /** keeps the log's parameters; answers the new log's id */
    private Reply saveLog(Call call, String section) {
        List<Map<String, String>> logs = call.state.section(section, new TypeToken<List<Map<String, String>>>() {
        }.getType());
        Map<String, String> log = new LinkedHashMap<>(call.params());
        log.put("id", String.valueOf(call.state.nextId()));
        logs.add(log);
        return Reply.ok(log.get("id"));
    }

    /** positionId, roomId (optional): the ads of the position for everyone and for that room */
    private Reply ads(Call call) {
        String roomId = call.param("roomId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Ad ad : call.state.list("ads", Ad.class)) {
            if (ad.positionId.equals(call.param("positionId")) && (ad.roomId == null || ad.roomId.equals(roomId))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("picUrl", call.apiBase() + "free/ads/pic/" + ad.pic);
                item.put("link", ad.link);
                item.put("title", ad.title);
                list.add(item);
            }
        }
        return Reply.ok(list);
    }

    /** name: the picture, with the size suffix (_width_height) the app appends */
    private Reply adPicture(Call call) {
        String name = call.path("name").replaceFirst("_\\d+_\\d+$", "");
        try (InputStream in = AppApi.class.getResourceAsStream("/files/ads/" + name + ".png")) {
            if (in == null) {
                return Reply.error(404, "没有这张图片");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Reply.file(out.toByteArray(), "image/png");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<AppVersion> versions(State state) {
        return state.list("appVersions", AppVersion.class);
    }

    private static long parseTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }
}
