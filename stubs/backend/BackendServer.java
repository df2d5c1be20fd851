/*
 * Answers the app's HTTP calls from maps held in static fields. handle reads the body, calls route
 * inside synchronized(BackendServer.class) and writes the Answer as JSON. route first serves
 * sign-up, one-time codes, the code types and actions without a session. It then looks the bearer
 * token up in sessions and answers 401 when the token maps to no customer. Pending payments are
 * settled only when loan details, payment status or transactions are read, and each settlement
 * offers a push message through pushListener. load clears every map and rebuilds them from the
 * seed, so calling it again restarts the data.
 */
package backend;

/*
 * Stand-in for the app's backend at https://mobile-api.example/ (the 19 endpoints of
 * app.main.ApiService), which cannot be reached from here. It runs on this machine on the JDK's
 * HTTP server and keeps its own state in memory: customers with phone numbers, ID numbers and
 * PINs, one-time codes it issues (sent as an SMS through smsListener and printed) and checks, the
 * bearer tokens it issues, each customer's loans with balances, active-till times, schedules and
 * transactions, payments that move from PENDING to SUCCESSFUL, feedback, profile changes, device
 * data, notification tokens (a completed payment is pushed to the customer's token through
 * pushListener) and temporary unlocks. The starting data is seed.json beside this
 * file. The app is pointed at it with the system property backend.url (RetrofitClient). Firebase's
 * Installations and Remote Config calls are answered on the same server by RemoteConfigServer.
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** Receives (phone, SMS text) for every one-time code; the start command hands it to the app. */
    public static volatile BiConsumer<String, String> smsListener;

    /** Receives (notification token, data) for every push message; the start command hands it to the app. */
    public static volatile BiConsumer<String, Map<String, String>> pushListener;

    static final int PAGE_SIZE = 10;
    static final Pattern LOAN_DETAILS = Pattern.compile("/api/v1/loan/details/([^/]+)");
    static final Pattern LOAN_AGREEMENT = Pattern.compile("/api/v1/loan/agreement/([^/]+)");
    static final Pattern PAYMENT_STATUS = Pattern.compile("/api/v1/loan/requestpayment/([^/]+)/status");
    static final Pattern TEMP_UNLOCK = Pattern.compile("/api/v1/tempunlock/confirm/([^/]+)");

    static HttpServer server;
    static JsonObject config;
    static final SecureRandom random = new SecureRandom();
    // phone -> customer (seed fields plus "notificationToken", "deviceData")
    static final Map<String, JsonObject> customers = new LinkedHashMap<>();
    // loanNumber -> loan (balances are numbers here; sent as numeric strings)
    static final Map<String, JsonObject> loans = new LinkedHashMap<>();
    // sign-up token -> {phone, code, issuedAt}
    static final Map<String, JsonObject> signups = new HashMap<>();
    // session token -> phone
    static final Map<String, String> sessions = new HashMap<>();
    // payment id -> payment
    static final Map<String, JsonObject> payments = new LinkedHashMap<>();
    public static final List<JsonObject> feedback = new ArrayList<>();
    static int nextFeedbackId = 1;
    // user actions (support pages) as received, with the phone of the session
    public static final List<JsonObject> actions = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    /** Loads the seed and serves on 127.0.0.1:port (0 = any free port); returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        load(readSeed());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendServer::handle);
        RemoteConfigServer.register(server);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** stubs/backend/seed.json from the working directory, else the path in -Dbackend.seed, else the class path. */
    static String readSeed() throws IOException {
        Path path = Paths.get("stubs", "backend", "seed.json");
        String property = System.getProperty("backend.seed");
        if (!Files.exists(path) && property != null && !property.isEmpty()) {
            path = Paths.get(property);
        }
        if (Files.exists(path)) {
            return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found (stubs/backend/seed.json or -Dbackend.seed)");
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    static synchronized void load(String seed) {
        config = new JsonParser().parse(seed).getAsJsonObject();
        customers.clear();
        loans.clear();
        signups.clear();
        sessions.clear();
        payments.clear();
        feedback.clear();
        actions.clear();
        long now = System.currentTimeMillis();
        for (JsonElement element : config.getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject().deepCopy();
            String phone = digits(customer.get("phone_number").getAsString());
            JsonArray loanNumbers = new JsonArray();
            for (JsonElement loanElement : customer.getAsJsonArray("loans")) {
                JsonObject loan = loanElement.getAsJsonObject();
                loan.addProperty("owner", phone);
                loan.addProperty("activeTill", now + loan.get("activeDays").getAsLong() * 86_400_000L);
                loan.add("unlocks", new JsonArray());
                JsonArray transactions = new JsonArray();
                for (JsonElement trx : loan.getAsJsonArray("transactions")) {
                    JsonObject t = trx.getAsJsonObject();
                    t.addProperty("paymentDate", Instant.parse(t.get("paymentDate").getAsString()).toEpochMilli());
                    t.addProperty("loanNumber", loan.get("loanNumber").getAsString());
                    t.addProperty("currencyCode", loan.get("currencyCode").getAsString());
                    t.addProperty("status", "SUCCESSFUL");
                    transactions.add(t);
                }
                loan.add("transactions", transactions);
                loans.put(loan.get("loanNumber").getAsString(), loan);
                loanNumbers.add(loan.get("loanNumber").getAsString());
            }
            customer.add("loans", loanNumbers);
            customers.put(phone, customer);
        }
    }

    // ---- HTTP plumbing ----

    static final class Answer {
        final int code;
        final JsonObject body;

        Answer(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    static Answer ok(JsonObject body) {
        return new Answer(200, body);
    }

    static Answer error(int code, String errorCode, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", errorCode);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new Answer(code, body);
    }

    static Answer unauthorized() {
        return error(401, "UNAUTHORIZED", "Missing or invalid token");
    }

    static void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath().trim();
            String method = exchange.getRequestMethod();
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject body = text.trim().startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
            synchronized (BackendServer.class) {
                answer = route(method, path, exchange.getRequestURI().getRawQuery(), body,
                        exchange.getRequestHeaders().getFirst("X-API-SECRET"),
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = error(400, "BAD_REQUEST", "The request could not be read");
        }
        byte[] bytes = new Gson().toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Answer route(String method, String path, String query, JsonObject body, String secret, String authorization) {
        // A secret is issued with the first token; before that the app sends none
        if (secret != null && !secret.isEmpty() && !secret.equals(config.get("apiSecret").getAsString())) {
            return error(403, "INVALID_API_SECRET", "Invalid API secret");
        }
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : "";
        Matcher m;
        switch (method + " " + path) {
            case "POST /api/v1/signup":
                return signUp(body);
            case "POST /api/v1/auth/otprequest":
            case "POST /api/v2/auth/otprequest":
                return requestOtp(token);
            case "POST /api/v1/auth/otpverify":
                return verifyOtp(token, body);
            case "GET /api/v1/auth/otptype":
                return otpType();
            case "POST /api/v1/action":
                return action(token, body);
            default:
                break;
        }
        // Everything below needs a session token
        JsonObject customer = customers.get(sessions.get(token));
        if (customer == null) {
            return unauthorized();
        }
        switch (method + " " + path) {
            case "GET /api/v1/customer":
                return ok(customerAnswer(customer));
            case "PUT /api/v1/profile":
                return updateProfile(customer, body);
            case "POST /api/v1/feedback":
                return sendFeedback(customer, body);
            case "POST /api/v1/notification/token":
                return notificationToken(customer, body);
            case "POST /api/v1/user/device/data":
                System.out.println("Device data from " + customer.get("phone_number").getAsString() + ": " + body);
                customer.add("deviceData", body);
                return ok(flag("received"));
            case "GET /api/v1/loans":
                return listLoans(customer);
            case "GET /api/v1/payment/providers":
                JsonObject providers = new JsonObject();
                providers.add("providers", config.getAsJsonArray("providers"));
                return ok(providers);
            case "POST /api/v1/loan/requestpayment":
                return requestPayment(customer, body);
            case "GET /api/v1/transactions":
                return transactions(customer, query);
            default:
                break;
        }
        if (method.equals("GET") && (m = LOAN_DETAILS.matcher(path)).matches()) {
            JsonObject loan = ownLoan(customer, m.group(1));
            return loan == null ? noLoan() : ok(loanDetails(loan));
        }
        if (method.equals("GET") && (m = LOAN_AGREEMENT.matcher(path)).matches()) {
            return agreement(customer, ownLoan(customer, m.group(1)));
        }
        if (method.equals("GET") && (m = PAYMENT_STATUS.matcher(path)).matches()) {
            return paymentStatus(customer, m.group(1));
        }
        if (method.equals("POST") && (m = TEMP_UNLOCK.matcher(path)).matches()) {
            return tempUnlock(ownLoan(customer, m.group(1)));
        }
        return error(404, "NOT_FOUND", "No such endpoint: " + method + " " + path);
    }

    // ---- sign-up, one-time codes, login ----

    /**
     * Registration {phoneNumber, idNumber}: sends a one-time code and answers a sign-up token.
     * Login {phoneNumber, password}: checks the PIN and answers a session token.
     */
    static Answer signUp(JsonObject body) {
        String phone = digits(string(body, "phoneNumber"));
        JsonObject customer = customers.get(phone);
        if (body.has("password")) {
            if (customer == null || !customer.has("password")
                    || !customer.get("password").getAsString().equals(string(body, "password"))) {
                return error(400, "INVALID_CREDENTIALS", "Wrong phone number or PIN");
            }
            JsonObject answer = session(phone);
            answer.add("customer", customerAnswer(customer).get("customer"));
            return ok(answer);
        }
        String idNumber = string(body, "idNumber");
        if (customer == null || (!idNumber.isEmpty() && !idNumber.equals(customer.get("idNumber").getAsString()))) {
            return error(404, "CUSTOMER_NOT_FOUND", "No customer with this phone number and ID number");
        }
        String token = "signup-" + UUID.randomUUID();
        JsonObject signup = new JsonObject();
        signup.addProperty("phone", phone);
        signups.put(token, signup);
        sendCode(signup);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("apiSecret", config.get("apiSecret").getAsString());
        answer.addProperty("deliveryType", "sms");
        answer.addProperty("resendAfter", config.get("otpResendAfterSeconds").getAsInt());
        return ok(answer);
    }

    static void sendCode(JsonObject signup) {
        String code = String.format(Locale.ROOT, "%05d", random.nextInt(100_000));
        signup.addProperty("code", code);
        signup.addProperty("issuedAt", System.currentTimeMillis());
        String phone = signup.get("phone").getAsString();
        // The text SMS Retriever hands over: "<#>" first, the app's hash last
        String message = "<#> Your verification code is: " + code + "\n" + config.get("smsAppHash").getAsString();
        System.out.println("SMS to " + phone + ": " + code);
        BiConsumer<String, String> listener = smsListener;
        if (listener != null) {
            listener.accept(phone, message);
        }
    }

    static Answer requestOtp(String token) {
        JsonObject signup = signups.get(token);
        if (signup == null) {
            return unauthorized();
        }
        sendCode(signup);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Code sent");
        answer.addProperty("resendAfter", config.get("otpResendAfterSeconds").getAsInt());
        return ok(answer);
    }

    static Answer verifyOtp(String token, JsonObject body) {
        JsonObject signup = signups.get(token);
        if (signup == null) {
            return unauthorized();
        }
        long age = System.currentTimeMillis() - signup.get("issuedAt").getAsLong();
        if (!signup.get("code").getAsString().equalsIgnoreCase(string(body, "otp")) || age > 10 * 60_000L) {
            return error(400, "INVALID_OTP", "The code is wrong or has expired");
        }
        signups.remove(token);
        String phone = signup.get("phone").getAsString();
        JsonObject answer = session(phone);
        answer.add("customer", customerAnswer(customers.get(phone)).get("customer"));
        return ok(answer);
    }

    static JsonObject session(String phone) {
        String token = "session-" + UUID.randomUUID();
        sessions.put(token, phone);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("apiSecret", config.get("apiSecret").getAsString());
        return answer;
    }

    static Answer otpType() {
        JsonObject answer = new JsonObject();
        answer.add("channels", config.getAsJsonArray("otpChannels"));
        return ok(answer);
    }

    static Answer action(String token, JsonObject body) {
        if (string(body, "action").isEmpty()) {
            return error(400, "INVALID_ACTION", "An action is required");
        }
        System.out.println("User action: " + body);
        JsonObject entry = body.deepCopy();
        entry.addProperty("phone", sessions.getOrDefault(token, ""));
        actions.add(entry);
        return ok(flag("recorded"));
    }

    // ---- customer ----

    static JsonObject customerAnswer(JsonObject customer) {
        JsonObject user = new JsonObject();
        user.addProperty("phone_number", customer.get("phone_number").getAsString());
        user.addProperty("firstName", customer.get("firstName").getAsString());
        user.addProperty("lastName", customer.get("lastName").getAsString());
        user.addProperty("idNumber", customer.get("idNumber").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("customer", user);
        return answer;
    }

    static Answer updateProfile(JsonObject customer, JsonObject body) {
        if (body.has("password")) {
            String pin = string(body, "password");
            if (!pin.matches("\\d{4}")) {
                return error(400, "INVALID_PASSWORD", "The PIN must be 4 digits");
            }
            customer.addProperty("password", pin);
        }
        for (String field : new String[] {"firstName", "lastName"}) {
            if (body.has(field)) {
                customer.addProperty(field, string(body, field));
            }
        }
        return ok(customerAnswer(customer));
    }

    static Answer sendFeedback(JsonObject customer, JsonObject body) {
        if (string(body, "feedback").trim().isEmpty()) {
            return error(400, "INVALID_FEEDBACK", "Feedback text is required");
        }
        JsonObject entry = body.deepCopy();
        entry.addProperty("id", nextFeedbackId++);
        entry.addProperty("phone", customer.get("phone_number").getAsString());
        entry.addProperty("receivedAt", System.currentTimeMillis());
        feedback.add(entry);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", entry.get("id").getAsInt());
        return new Answer(201, answer);
    }

    /** A stored field of a customer (notificationToken, deviceData) as text, "" when there is none. */
    public static synchronized String customerField(String phone, String field) {
        JsonObject customer = customers.get(digits(phone));
        JsonElement value = customer == null ? null : customer.get(field);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static Answer notificationToken(JsonObject customer, JsonObject body) {
        if (string(body, "token").isEmpty()) {
            return error(400, "INVALID_TOKEN", "A notification token is required");
        }
        customer.addProperty("notificationToken", string(body, "token"));
        return ok(flag("registered"));
    }

    // ---- loans ----

    static JsonObject ownLoan(JsonObject customer, String loanNumber) {
        JsonObject loan = loans.get(loanNumber);
        return loan != null && loan.get("owner").getAsString().equals(digits(customer.get("phone_number").getAsString())) ? loan : null;
    }

    static Answer noLoan() {
        return error(404, "LOAN_NOT_FOUND", "There is no Loan exist for client");
    }

    static Answer listLoans(JsonObject customer) {
        JsonArray list = new JsonArray();
        for (JsonElement number : customer.getAsJsonArray("loans")) {
            JsonObject loan = loans.get(number.getAsString());
            JsonObject item = new JsonObject();
            for (String field : new String[] {"loanNumber", "assetTypeId", "assetTypeName", "loanStatus"}) {
                item.add(field, loan.get(field));
            }
            item.add("deviceUpgradeObject", upgradeObject(loan));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("loans", list);
        return ok(answer);
    }

    static JsonObject upgradeObject(JsonObject loan) {
        JsonObject upgrade = new JsonObject();
        upgrade.add("currentDevice", loan.get("currentDevice"));
        upgrade.add("upgradeDevices", loan.get("upgradeDevices"));
        return upgrade;
    }

    /** The asset as AssetObject reads it: amounts as numeric strings, plus schedule and active-till. */
    static JsonObject loanDetails(JsonObject loan) {
        completeDuePayments();
        JsonObject asset = new JsonObject();
        for (String field : new String[] {"loanNumber", "assetTypeId", "assetTypeName", "currencyCode",
                "vehicleMakeName", "vehicleModelName", "loanStatus", "hasLoanAgreement", "activeTill", "startDate"}) {
            asset.add(field, loan.get(field));
        }
        for (String field : new String[] {"remainingBalance", "totalRepayment", "dailyPayment", "weeklyPayment", "monthlyPayment"}) {
            asset.addProperty(field, String.valueOf(loan.get(field).getAsDouble()));
        }
        double paid = loan.get("totalRepayment").getAsDouble() - loan.get("remainingBalance").getAsDouble();
        asset.addProperty("totalPaid", String.valueOf(paid));
        asset.add("deviceUpgradeObject", upgradeObject(loan));
        // The next seven daily instalments, the last one cut to the balance left
        JsonArray schedule = new JsonArray();
        double left = loan.get("remainingBalance").getAsDouble();
        double daily = loan.get("dailyPayment").getAsDouble();
        LocalDate due = Instant.ofEpochMilli(Math.max(loan.get("activeTill").getAsLong(), System.currentTimeMillis()))
                .atZone(ZoneOffset.UTC).toLocalDate();
        for (int i = 0; i < 7 && left > 0; i++) {
            JsonObject instalment = new JsonObject();
            instalment.addProperty("dueDate", due.plusDays(i).toString());
            instalment.addProperty("amount", String.valueOf(Math.min(daily, left)));
            left -= daily;
            schedule.add(instalment);
        }
        asset.add("schedule", schedule);
        return asset;
    }

    static Answer agreement(JsonObject customer, JsonObject loan) {
        if (loan == null) {
            return noLoan();
        }
        if (!loan.get("hasLoanAgreement").getAsBoolean()) {
            return error(404, "NO_AGREEMENT", "There is no loan agreement for this loan");
        }
        String name = customer.get("firstName").getAsString() + " " + customer.get("lastName").getAsString();
        byte[] pdf = pdf("Loan agreement " + loan.get("loanNumber").getAsString(),
                "Customer: " + name + ", " + customer.get("phone_number").getAsString(),
                "Asset: " + loan.get("vehicleMakeName").getAsString() + " " + loan.get("vehicleModelName").getAsString(),
                "Total repayment: " + loan.get("currencyCode").getAsString() + " " + loan.get("totalRepayment").getAsDouble(),
                "Daily payment: " + loan.get("currencyCode").getAsString() + " " + loan.get("dailyPayment").getAsDouble(),
                "Start date: " + loan.get("startDate").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("loanNumber", loan.get("loanNumber").getAsString());
        answer.addProperty("fileName", "loan_agreement_" + loan.get("loanNumber").getAsString() + ".pdf");
        answer.addProperty("mimeType", "application/pdf");
        answer.addProperty("pdf", Base64.getEncoder().encodeToString(pdf));
        return ok(answer);
    }

    /** A one-page PDF 1.4 with the lines in Helvetica, its cross-reference offsets computed. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 760 Td 18 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET\n");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static Answer tempUnlock(JsonObject loan) {
        if (loan == null) {
            return noLoan();
        }
        long now = System.currentTimeMillis();
        JsonArray unlocks = loan.getAsJsonArray("unlocks");
        JsonArray today = new JsonArray();
        for (JsonElement at : unlocks) {
            if (now - at.getAsLong() < 86_400_000L) {
                today.add(at);
            }
        }
        if (today.size() >= config.get("maxTempUnlocksPerDay").getAsInt()) {
            return error(400, "MAX_UNLOCKS", "Maximum temporary unlocks reached for today");
        }
        today.add(now);
        loan.add("unlocks", today);
        // A locked device opens for tempUnlockMinutes; one still paid up stays active as it is
        long activeTill = Math.max(loan.get("activeTill").getAsLong(), now + config.get("tempUnlockMinutes").getAsLong() * 60_000L);
        loan.addProperty("tempActiveTill", activeTill);
        JsonObject answer = new JsonObject();
        answer.addProperty("loanNumber", loan.get("loanNumber").getAsString());
        answer.addProperty("activeTill", activeTill);
        return ok(answer);
    }

    // ---- payments ----

    static Answer requestPayment(JsonObject customer, JsonObject body) {
        JsonObject loan = ownLoan(customer, string(body, "loanNumber"));
        if (loan == null) {
            return noLoan();
        }
        if ("closed".equalsIgnoreCase(loan.get("loanStatus").getAsString())) {
            return error(400, "LOAN_CLOSED", "This loan is already paid off");
        }
        double amount = body.has("amount") ? body.get("amount").getAsDouble() : 0;
        if (amount <= 0) {
            return error(400, "INVALID_AMOUNT", "The amount must be more than zero");
        }
        String provider = string(body, "provider");
        boolean known = false;
        for (JsonElement p : config.getAsJsonArray("providers")) {
            known |= p.getAsJsonObject().get("providerName").getAsString().equalsIgnoreCase(provider);
        }
        if (!known) {
            return error(400, "UNKNOWN_PROVIDER", "Unknown payment provider " + provider);
        }
        String ownPhone = digits(customer.get("phone_number").getAsString());
        String payer = body.has("phoneNumber") ? digits(string(body, "phoneNumber")) : ownPhone;
        long now = System.currentTimeMillis();
        if (!payer.equals(ownPhone)) {
            int count = 0;
            for (JsonObject p : payments.values()) {
                if (p.get("owner").getAsString().equals(ownPhone) && !p.get("payer").getAsString().equals(ownPhone)
                        && now - p.get("createdAt").getAsLong() < 86_400_000L) {
                    count++;
                }
            }
            if (count >= config.get("maxPaymentsForAnotherNumberPerDay").getAsInt()) {
                return error(400, "MAX_PAY_FOR_ANOTHER", "Maximum payments from another number reached for today");
            }
        }
        JsonObject payment = new JsonObject();
        String id = String.valueOf(100_000 + payments.size() + 1);
        payment.addProperty("id", id);
        payment.addProperty("owner", ownPhone);
        payment.addProperty("payer", payer);
        payment.addProperty("loanNumber", loan.get("loanNumber").getAsString());
        payment.addProperty("amount", amount);
        payment.addProperty("currencyCode", string(body, "currencyCode"));
        payment.addProperty("provider", provider.toLowerCase(Locale.ROOT));
        payment.addProperty("status", "PENDING");
        payment.addProperty("createdAt", now);
        payment.addProperty("orderTrackingId", "STK" + Long.toString(now, 36).toUpperCase(Locale.ROOT) + id);
        payments.put(id, payment);
        System.out.println("STK push to " + payer + ": pay " + amount + " for loan " + loan.get("loanNumber").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("status", "PENDING");
        answer.addProperty("orderTrackingId", payment.get("orderTrackingId").getAsString());
        return ok(answer);
    }

    /**
     * Pending payments older than paymentCompletesAfterMs complete: the balance drops, the device
     * stays active for the days paid, a transaction is recorded, a paid-off loan closes.
     */
    static void completeDuePayments() {
        long now = System.currentTimeMillis();
        for (JsonObject payment : payments.values()) {
            if (!payment.get("status").getAsString().equals("PENDING")
                    || now - payment.get("createdAt").getAsLong() < config.get("paymentCompletesAfterMs").getAsLong()) {
                continue;
            }
            JsonObject loan = loans.get(payment.get("loanNumber").getAsString());
            double amount = payment.get("amount").getAsDouble();
            double balance = Math.max(0, loan.get("remainingBalance").getAsDouble() - amount);
            loan.addProperty("remainingBalance", balance);
            if (balance == 0) {
                loan.addProperty("loanStatus", "closed");
            }
            long days = (long) (amount / loan.get("dailyPayment").getAsDouble());
            loan.addProperty("activeTill", Math.max(loan.get("activeTill").getAsLong(), now) + days * 86_400_000L);
            payment.addProperty("status", "SUCCESSFUL");
            JsonObject trx = new JsonObject();
            trx.addProperty("trxId", payment.get("orderTrackingId").getAsString());
            trx.addProperty("amount", amount);
            trx.addProperty("paymentDate", now);
            trx.addProperty("provider", payment.get("provider").getAsString());
            trx.addProperty("loanNumber", loan.get("loanNumber").getAsString());
            trx.addProperty("currencyCode", loan.get("currencyCode").getAsString());
            trx.addProperty("status", "SUCCESSFUL");
            loan.getAsJsonArray("transactions").add(trx);
            push(customers.get(payment.get("owner").getAsString()), "payment", "Payment received",
                    String.format(Locale.ROOT, "%s %.0f received for loan %s", loan.get("currencyCode").getAsString(), amount, loan.get("loanNumber").getAsString()));
        }
    }

    /** A push message to the customer's notification token, if one is registered. */
    static void push(JsonObject customer, String type, String title, String body) {
        BiConsumer<String, Map<String, String>> listener = pushListener;
        if (customer == null || !customer.has("notificationToken") || listener == null) {
            return;
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("type", type);
        data.put("title", title);
        data.put("body", body);
        System.out.println("Push to " + customer.get("phone_number").getAsString() + ": " + title);
        listener.accept(customer.get("notificationToken").getAsString(), data);
    }

    static Answer paymentStatus(JsonObject customer, String id) {
        completeDuePayments();
        JsonObject payment = payments.get(id);
        // "check again" asks by the orderTrackingId the status answers carry
        for (JsonObject p : payments.values()) {
            if (payment == null && p.get("orderTrackingId").getAsString().equals(id)) {
                payment = p;
            }
        }
        if (payment == null || !payment.get("owner").getAsString().equals(digits(customer.get("phone_number").getAsString()))) {
            return error(404, "PAYMENT_NOT_FOUND", "There is no payment " + id);
        }
        JsonObject answer = new JsonObject();
        for (String field : new String[] {"id", "status", "orderTrackingId", "loanNumber", "amount"}) {
            answer.add(field, payment.get(field));
        }
        return ok(answer);
    }

    /** Newest first, PAGE_SIZE a page; offset is the page number. */
    static Answer transactions(JsonObject customer, String query) {
        completeDuePayments();
        int page = 0;
        if (query != null) {
            for (String part : query.split("&")) {
                if (part.startsWith("offset=") && part.length() > 7) {
                    try {
                        page = Math.max(0, Integer.parseInt(part.substring(7)));
                    } catch (NumberFormatException e) {
                        return error(400, "INVALID_OFFSET", "offset must be a page number");
                    }
                }
            }
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement number : customer.getAsJsonArray("loans")) {
            for (JsonElement trx : loans.get(number.getAsString()).getAsJsonArray("transactions")) {
                all.add(trx.getAsJsonObject());
            }
        }
        all.sort((a, b) -> Long.compare(b.get("paymentDate").getAsLong(), a.get("paymentDate").getAsLong()));
        JsonArray list = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) {
            // Payment reads paymentDate as a Date (ISO 8601) and amount as text
            JsonObject trx = all.get(i).deepCopy();
            trx.addProperty("paymentDate", Instant.ofEpochMilli(trx.get("paymentDate").getAsLong()).toString());
            trx.addProperty("amount", String.valueOf(trx.get("amount").getAsDouble()));
            list.add(trx);
        }
        JsonObject answer = new JsonObject();
        answer.add("transactions", list);
        answer.addProperty("offset", page);
        answer.addProperty("total", all.size());
        answer.addProperty("hasMore", (page + 1) * PAGE_SIZE < all.size());
        return ok(answer);
    }

    // ---- helpers ----

    static JsonObject flag(String name) {
        JsonObject answer = new JsonObject();
        answer.addProperty(name, true);
        return answer;
    }

    static String string(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
