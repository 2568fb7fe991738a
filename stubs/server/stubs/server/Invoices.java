// Stand-in for the invoice side of the backend services: invoice form definitions, the amounts
// engine, validation, tax ids, submission, invoice lists, errors and referral checks.
package stubs.server;

import static stubs.server.BackendServer.*;

import com.google.gson.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Collectors;

final class Invoices {
    static final long FORM_VERSION = 1, DAY = 86_400_000L, CORRECTION_DAYS = 30;

    static JsonObject field(String fa, boolean req, String in, String dt, Object value, Object... validations) {
        JsonObject f = o("fa", fa, "req", req, "input_type", in, "data_type", dt, "value", value == null ? null : value.toString(),
                "keyvals", null, "children", null);
        f.add("validations", validations.length == 0 ? JsonNull.INSTANCE : o(validations));
        return f;
    }

    static JsonObject list(JsonObject f, String... keyvals) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < keyvals.length; i += 2) a.add(o("key", keyvals[i], "value", keyvals[i + 1], "is_editable", true));
        f.add("keyvals", a);
        return f;
    }

    static JsonObject stage(String fa, Object... fields) {
        JsonObject m = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) if (fields[i] != null) m.add((String) fields[i], (JsonObject) fields[i + 1]);
        return o("fa", fa, "fields", m);
    }

    /** The form of invoice type inty (1, 2) and pattern inp (1-8, 11). */
    static JsonObject form(int inty, int inp) {
        if (inty != 1 && inty != 2) throw new Http(400, "invalid inty");
        if (!(inp >= 1 && inp <= 8 || inp == 11) || inty == 2 && inp != 1 && inp != 3) throw new Http(400, "invalid inp for this inty");
        boolean buyerReq = inty == 1;
        JsonObject primary = stage("اطلاعات اصلی",
                "inty", field("نوع صورتحساب", true, "auto_fill", "int", inty),
                "inp", field("الگوی صورتحساب", true, "auto_fill", "int", inp),
                "icid", field("شماره داخلی", false, "auto_fill", "numeric_string", null, "max_len", 10),
                "indatim", field("تاریخ صدور", true, "input", "timestamp", null),
                "ins", list(field("موضوع صورتحساب", true, "disabled", "int", 1), "1", "اصلی", "2", "اصلاحی", "3", "ابطالی", "4", "برگشت از فروش"),
                "setm", list(field("روش تسویه", true, "parametric", "int", 1), "1", "نقدی", "2", "نسیه", "3", "نقدی/نسیه"),
                inp == 4 ? "crn" : null, field("شماره قرارداد", true, "input", "string", null, "max_len", 12),
                inp == 6 ? "ft" : null, list(field("نوع پرواز", true, "parametric", "int", 1), "1", "داخلی", "2", "خارجی"),
                inp == 7 ? "scln" : null, field("شماره پروانه گمرکی", true, "input", "numeric_string", null, "max_len", 14),
                inp == 7 ? "scc" : null, field("کد گمرک", true, "input", "numeric_string", null, "max_len", 5));
        JsonObject buyer = stage("اطلاعات خریدار",
                "tob", list(field("نوع خریدار", buyerReq, "parametric", "int", null), "1", "حقیقی", "2", "حقوقی", "3", "مشارکت مدنی", "4", "اتباع غیرایرانی"),
                "bid", field("شناسه/کد ملی", false, "input", "numeric_string", null, "max_len", 12),
                "tinb", field("شماره اقتصادی", buyerReq, "input", "numeric_string", null, "max_len", 14),
                "bpc", field("کد پستی", false, "input", "numeric_string", null, "ex_len", 10));
        JsonObject body = stage("کالا",
                "sstid", field("شناسه کالا", true, "input", "numeric_string", null, "ex_len", 13),
                "sstt", field("شرح کالا", true, "input", "string", null, "max_len", 400),
                "mu", field("واحد", false, "input", "string", null),
                "am", field("مقدار", true, "input", "decimal", 1, "max_int_len", 10, "max_fra_len", 8, "can_be_zero", false),
                "fee", field("مبلغ واحد", inp != 2, "input", "price", null, "max_int_len", 18),
                "dis", field("تخفیف", false, "input", "price", 0, "max_int_len", 18),
                "vra", field("نرخ مالیات", true, "input", "decimal", null, "max_int_len", 3, "max_fra_len", 2),
                inp == 2 ? "cfee" : null, field("مبلغ ارزی", true, "input", "decimal", null),
                inp == 2 ? "cut" : null, field("نوع ارز", true, "input", "string", null, "ex_len", 3),
                inp == 2 ? "exr" : null, field("نرخ برابری", true, "input", "decimal", null),
                inp == 3 ? "consfee" : null, field("اجرت ساخت", true, "input", "price", 0),
                inp == 3 ? "spro" : null, field("سود فروشنده", true, "input", "price", 0),
                inp == 3 ? "bros" : null, field("حق العمل", true, "input", "price", 0),
                inp == 3 ? "tcpbs" : null, field("جمع اجرت و سود", false, "comp", "price", null),
                inp == 7 ? "nw" : null, field("وزن خالص", true, "input", "decimal", null),
                "prdis", field("مبلغ قبل از تخفیف", false, "comp", "price", null),
                "adis", field("مبلغ پس از تخفیف", false, "comp", "price", null),
                "vam", field("مبلغ مالیات", false, "comp", "price", null),
                "tsstam", field("مبلغ کل", false, "comp", "price", null));
        JsonObject comps = stage("محاسبات",
                "tprdis", field("مجموع قبل از تخفیف", false, "comp", "price", null),
                "tdis", field("مجموع تخفیف", false, "comp", "price", null),
                "tadis", field("مجموع پس از تخفیف", false, "comp", "price", null),
                "tvam", field("مجموع مالیات", false, "comp", "price", null),
                "todam", field("مجموع سایر عوارض", false, "comp", "price", null),
                "tbill", field("مبلغ صورتحساب", false, "comp", "price", null),
                "cap", field("مبلغ نقدی", false, "comp", "price", null),
                "insp", field("مبلغ نسیه", false, "comp", "price", null));
        return o("version", FORM_VERSION, "primary_info", primary, "buyer_info", buyer, "body_item", body, "computations", comps);
    }

    /** The amounts engine: per-line amounts, then the header totals. */
    static JsonObject compute(JsonObject header, JsonArray body, int inp) {
        if (header == null) header = new JsonObject();
        double tprdis = 0, tdis = 0, tadis = 0, tvam = 0, todam = 0, tbill = 0;
        for (JsonElement e : body) {
            if (!e.isJsonObject()) continue;
            JsonObject b = e.getAsJsonObject();
            double am = d(b, "am"), fee = d(b, "fee"), dis = d(b, "dis"), vra = d(b, "vra");
            if (inp == 2 && d(b, "cfee") > 0 && d(b, "exr") > 0) fee = Math.round(d(b, "cfee") * d(b, "exr"));
            double tcpbs = inp == 3 ? d(b, "consfee") + d(b, "spro") + d(b, "bros") : 0;
            double prdis = Math.round(am * fee) + tcpbs, adis = prdis - dis;
            double vam = Math.round(Math.max(0, inp == 3 ? tcpbs - dis : adis) * vra / 100);
            double odam = Math.round(adis * d(b, "odr") / 100), olam = Math.round(adis * d(b, "olr") / 100);
            double tsstam = adis + vam + odam + olam;
            b.addProperty("fee", fee);
            if (inp == 3) b.addProperty("tcpbs", tcpbs);
            b.addProperty("prdis", prdis); b.addProperty("adis", adis); b.addProperty("vam", vam);
            b.addProperty("odam", odam); b.addProperty("olam", olam); b.addProperty("tsstam", tsstam);
            tprdis += prdis; tdis += dis; tadis += adis; tvam += vam; todam += odam + olam; tbill += tsstam;
        }
        header.addProperty("tprdis", tprdis); header.addProperty("tdis", tdis); header.addProperty("tadis", tadis);
        header.addProperty("tvam", tvam); header.addProperty("todam", todam); header.addProperty("tbill", tbill);
        int setm = (int) d(header, "setm");
        double cap = setm == 2 ? 0 : setm == 3 ? tbill - d(header, "insp") : tbill;
        header.addProperty("cap", cap);
        header.addProperty("insp", tbill - cap);
        return o("header", header, "body", body);
    }

    static JsonObject error(String code, String msg, String rule, String bodyId) {
        return o("errorCode", code, "errorMessage", msg, "ruleName", rule, "bodyId", bodyId, "shippingGoodId", null, "paymentId", null);
    }

    /** The validation rules; each item error carries the line's id. */
    static JsonArray errors(JsonObject header, JsonArray body) {
        JsonArray errs = new JsonArray();
        if (header == null) header = new JsonObject();
        if (body == null || body.isEmpty()) errs.add(error("E100", "صورتحساب قلم کالا ندارد", "BodyRequired", null));
        if (d(header, "inty") == 1) {
            if (s(header, "tob") == null) errs.add(error("E101", "نوع خریدار برای صورتحساب نوع اول الزامی است", "BuyerTypeRequired", null));
            else if (s(header, "tinb") == null && s(header, "bid") == null)
                errs.add(error("E102", "شماره اقتصادی یا شناسه خریدار الزامی است", "BuyerIdRequired", null));
        }
        if (d(header, "indatim") > System.currentTimeMillis() + DAY) errs.add(error("E103", "تاریخ صدور در آینده است", "IssueDateInFuture", null));
        if (body != null) for (JsonElement e : body) {
            JsonObject b = e.getAsJsonObject();
            String id = s(b, "id");
            if (s(b, "sstid") == null || !s(b, "sstid").matches("\\d{13}")) errs.add(error("E200", "شناسه کالا باید ۱۳ رقم باشد", "SstidFormat", id));
            if (d(b, "am") <= 0) errs.add(error("E201", "مقدار باید بیشتر از صفر باشد", "AmountPositive", id));
            if (d(b, "fee") <= 0 && d(b, "cfee") <= 0) errs.add(error("E202", "مبلغ واحد باید بیشتر از صفر باشد", "FeePositive", id));
            if (d(b, "dis") < 0 || d(b, "dis") > d(b, "am") * d(b, "fee") + d(b, "tcpbs")) errs.add(error("E203", "تخفیف نامعتبر است", "DiscountRange", id));
            if (d(b, "vra") < 0 || d(b, "vra") > 100) errs.add(error("E204", "نرخ مالیات نامعتبر است", "VatRateRange", id));
        }
        return errs;
    }

    static String taxId(String fiscalId, long issued) {
        if (fiscalIds.asList().stream().noneMatch(f -> fiscalId.equals(s(f.getAsJsonObject(), "value")))) throw new Http(400, "unknown fiscal id");
        String t = String.format("%s%05X%010X", fiscalId, issued / DAY, ++taxIdSerial);
        int sum = 0;
        for (char c : t.toCharArray()) sum = (sum * 7 + Character.digit(c, 36)) % 10;
        return t + sum;
    }

    static boolean success(JsonObject inv) { return "InquiryIntaSuccess".equals(s(inv, "status")); }

    static JsonObject summary(JsonObject inv) {
        JsonObject h = inv.getAsJsonObject("header");
        return o("id", s(inv, "id"), "uid", s(inv, "id"), "tspReferenceId", s(inv, "id"), "taxid", s(h, "taxid"),
                "fid", s(h, "fid"), "icid", s(h, "icid"), "referenceTaxId", s(h, "irtaxid"), "referentialStatus", null,
                "source", "pos", "inputInvoiceType", "pos", "createdAt", inv.get("createdAt"), "updatedAt", inv.get("createdAt"),
                "sentToIntaAt", inv.get("createdAt"), "sentToIntaCount", 1, "inquiryFromIntaAt", inv.get("createdAt"),
                "inquiryIntaStatusFromIntaAt", inv.get("createdAt"), "inquiryFromIntaCount", 1, "intaStatusInquiryState", "Completed",
                "intaStatus", s(inv, "intaStatus"), "receivedIntaStatus", s(inv, "intaStatus"), "status", s(inv, "status"),
                "tinb", s(h, "tinb"), "indatim", (long) d(h, "indatim"), "tbill", d(h, "tbill"), "ins", (int) d(h, "ins"),
                "taxFileId", s(taxFile, "idp_app_id"), "taxPayerId", s(account, "pk"), "economicCode", s(taxFile, "economic_code"),
                "receivedReferenceNumber", success(inv) ? s(inv, "id").substring(0, 8) : null);
    }

    static final String[][] EQ = {{"InvoiceId", "id"}, {"taxid", "taxid"}, {"fid", "fid"}, {"icid", "icid"},
            {"InputInvoiceType", "inputInvoiceType"}, {"InvoiceStatus", "status"}, {"TspReferenceId", "tspReferenceId"},
            {"ins", "ins"}, {"tinb", "tinb"}, {"TaxPayerIds", "taxPayerId"}, {"TaxFileIds", "taxFileId"},
            {"IntaStatusInquiryStates", "intaStatusInquiryState"}};
    static final String[][] RANGE = {{"indatimStart", "indatimEnd", "indatim"}, {"CreatedAtStart", "CreatedAtEnd", "createdAt"},
            {"SentToIntaAtDateTimeStart", "SentToIntaAtDateTimeEnd", "sentToIntaAt"}, {"tbillStart", "tbillEnd", "tbill"}};

    /** The stored invoices (as {summary, detail}) that pass the report's filters, in the asked order. */
    static List<JsonObject[]> filter(Req r) {
        List<JsonObject[]> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        next:
        for (JsonObject inv : invoices.values()) {
            JsonObject sm = summary(inv);
            for (String[] f : EQ) if (!r.qs(f[0]).isEmpty() && !r.qs(f[0]).contains(s(sm, f[1]))) continue next;
            for (String[] f : RANGE) {
                if (r.q(f[0]) != null && d(sm, f[2]) < Double.parseDouble(r.q(f[0]))) continue next;
                if (r.q(f[1]) != null && d(sm, f[2]) > Double.parseDouble(r.q(f[1]))) continue next;
            }
            if (r.q("DaysUntilExpiration") != null) {
                long left = (long) Math.ceil((d(sm, "indatim") + CORRECTION_DAYS * DAY - now) / (double) DAY);
                if (left < 0 || left > Integer.parseInt(r.q("DaysUntilExpiration"))) continue;
            }
            out.add(new JsonObject[]{sm, inv});
        }
        String sort = r.q("Sort") == null ? "createdAt" : r.q("Sort");
        Comparator<JsonObject[]> c = Comparator.comparingDouble(x -> d(x[0], sort));
        out.sort(r.q("Sort") == null || Boolean.parseBoolean(r.q("SortIsDesc")) ? c.reversed() : c);
        return out;
    }

    static JsonObject referral(String taxId) {
        JsonObject inv = invoices.values().stream().filter(i -> taxId.equals(s(i.getAsJsonObject("header"), "taxid"))).findFirst().orElse(null);
        List<String> reasons = new ArrayList<>();
        if (inv == null) reasons.add("صورتحساب یافت نشد");
        else {
            if (!success(inv)) reasons.add("صورتحساب تایید نشده است");
            if (d(inv.getAsJsonObject("header"), "ins") == 3) reasons.add("صورتحساب ابطالی قابل ارجاع نیست");
            if (invoices.values().stream().anyMatch(i -> success(i) && taxId.equals(s(i.getAsJsonObject("header"), "irtaxid"))
                    && d(i.getAsJsonObject("header"), "ins") == 3)) reasons.add("صورتحساب ابطال شده است");
        }
        JsonArray items = new JsonArray();
        for (String subject : new String[]{"subject2", "subject3", "subject4"})
            items.add(o("subject", subject, "isEligible", reasons.isEmpty(), "reasons", reasons));
        return o("canBeUsedAsReferral", items, "taxId", taxId);
    }

    static JsonObject paged(List<?> all, int n, int size) {
        int pages = (all.size() + size - 1) / size;
        return o("pageNumber", n, "pageSize", size, "totalCount", all.size(), "totalPages", pages,
                "hasNextPage", n < pages, "hasPreviousPage", n > 1,
                "items", all.stream().skip((long) (n - 1) * size).limit(size).collect(Collectors.toList()));
    }

    static void routes() {
        route("GET", "core/invoice/extensions/form/generate/pos", r -> form(r.qi("inty", 0), r.qi("inp", 0)));
        route("POST", "core/invoice/extensions/computational/engine/body", r -> {
            JsonObject req = r.obj(), h = req.has("header") && req.get("header").isJsonObject() ? req.getAsJsonObject("header") : null;
            return compute(h, req.has("body") ? req.getAsJsonArray("body") : new JsonArray(), r.qi("inp", h == null ? 1 : (int) d(h, "inp")));
        });
        route("POST", "validation/validateInvoiceSync", r -> {
            JsonArray results = new JsonArray();
            boolean ok = true;
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject(), h = v.has("header") && v.get("header").isJsonObject() ? v.getAsJsonObject("header") : null;
                JsonArray errs = errors(h, v.has("body") && v.get("body").isJsonArray() ? v.getAsJsonArray("body") : null);
                ok &= errs.isEmpty();
                results.add(o("taxId", s(h, "taxid"), "validationResultItems", errs, "validationStatus", errs.isEmpty() ? 0 : 1));
            }
            return o("validationResults", results, "status", ok ? "Success" : "Failed");
        });
        route("POST", "validateInvoice", r -> {
            JsonObject v = r.obj();
            return errors(v.getAsJsonObject("header"), v.getAsJsonArray("body")).isEmpty() ? "Success" : "Failed";
        });
        route("POST", "Invoice/GenerateTaxId", r -> {
            JsonObject q = r.obj();
            return taxId(s(q, "fiscalId"), q.get("issuingDateTime").getAsLong());
        });
        route("POST", "Invoice/Single", r -> {
            if (r.apiKey == null || r.apiKey.isEmpty()) throw new Http(401, "X-API-KEY missing");
            JsonObject inv = r.obj(), h = inv.getAsJsonObject("header");
            if (h == null) throw new Http(400, "header is required");
            if (s(h, "taxid") == null) h.addProperty("taxid", taxId(s(taxFile, "selected_fiscal_id"), (long) d(h, "indatim")));
            if (invoices.values().stream().anyMatch(i -> s(h, "taxid").equals(s(i.getAsJsonObject("header"), "taxid"))))
                throw new Http(400, "duplicate taxid");
            String id = UUID.randomUUID().toString();
            long now = System.currentTimeMillis();
            JsonArray errs = errors(h, inv.has("body") && inv.get("body").isJsonArray() ? inv.getAsJsonArray("body") : null);
            inv.add("encryptedPayload", o("encryptedPayload", Base64.getEncoder().encodeToString(GSON.toJson(inv).getBytes(StandardCharsets.UTF_8))));
            inv.addProperty("id", id);
            inv.addProperty("createdAt", now);
            inv.addProperty("status", errs.isEmpty() ? "InquiryIntaSuccess" : "ValidationFailed");
            inv.addProperty("intaStatus", errs.isEmpty() ? "SUCCESS" : "FAILED");
            JsonArray groups = new JsonArray();
            if (!errs.isEmpty()) groups.add(o("id", UUID.randomUUID().toString(), "invoiceId", id, "resultHistoryId", UUID.randomUUID().toString(),
                    "createdAt", new Date(now).toInstant().toString(), "errorType", "RuleEngineError", "errors", errs));
            inv.add("errorGroups", groups);
            invoices.put(id, inv);
            return id;
        });
        route("GET", "Invoice/InvoiceSummary", r -> {
            List<JsonObject[]> all = filter(r);
            int from = r.q("Cursor") == null ? 0 : Integer.parseInt(r.q("Cursor")), size = Math.max(1, r.qi("PageSize", 20));
            return o("pageSize", size, "items", all.stream().skip(from).limit(size).map(x -> x[0]).collect(Collectors.toList()),
                    "nextCursor", from + size < all.size() ? String.valueOf(from + size) : null,
                    "previousCursor", from > 0 ? String.valueOf(Math.max(0, from - size)) : null);
        });
        route("GET", "Invoice/InvoiceBaseDetail", r -> {
            List<JsonObject> all = filter(r).stream().map(x -> {
                JsonObject dt = x[1].deepCopy();
                dt.remove("errorGroups"); dt.remove("createdAt");
                return dt;
            }).collect(Collectors.toList());
            return paged(all, Math.max(1, r.qi("PageNumber", 1)), Math.max(1, r.qi("PageSize", Math.max(1, all.size()))));
        });
        route("GET", "Invoice/InvoiceErrors/([^/]+)", r -> {
            JsonObject inv = found(invoices.get(r.m.group(1)));
            List<JsonElement> groups = inv.getAsJsonArray("errorGroups").asList();
            return paged(groups, 1, Math.max(1, groups.size()));
        });
        route("GET", "validation/canBeUsedAsReferral/([^/]+)", r -> referral(r.m.group(1)));
    }
}
