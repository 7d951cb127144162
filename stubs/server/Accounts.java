package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in storage of this machine's servers (not part of the product): the accounts, their
 * passwords (salted SHA-256) and the sign-in tokens, in memory. The app's HTTP API stand-in and
 * the XM cloud stand-in share one store, as the app hands the token of its own sign-in to the XM
 * cloud. The device-cloud stand-in, which knows users by account id, looks an account's name up by its id (name).
 * An account the app's sign-up makes stays not activated until its activation link is opened (AppApiServer).
 */
public final class Accounts {

    static final class Account {
        final long id;
        final String account;
        final long createTimestamp = System.currentTimeMillis();
        final String uuid = UUID.randomUUID().toString();
        byte[] salt;
        byte[] passwordHash;
        String nickname;
        String avatar;
        String familyName;
        String region;
        /** The code of its activation link while the account is not activated (the app API's sign-up), else null. */
        String activation;

        Account(long id, String account) {
            this.id = id;
            this.account = account;
        }
    }

    private final Map<String, Account> byAccount = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Ids are unique in the process, as one real server's are: the device-cloud stand-in, process-wide, knows users by them. */
    private static long lastId;
    private static final Map<Long, Account> BY_ID = new ConcurrentHashMap<>();

    private static String key(String account) {
        return account.trim().toLowerCase();
    }

    /** A new account, or null when the name is empty or taken. */
    synchronized Account create(String account, String password) {
        if (account == null || account.trim().isEmpty() || password == null || byAccount.containsKey(key(account))) {
            return null;
        }
        Account created = new Account(++lastId, account.trim());
        created.nickname = created.account.split("@")[0];
        setPassword(created, password);
        byAccount.put(key(account), created);
        BY_ID.put(created.id, created);
        return created;
    }

    /** The account name (email) of the account of that id, or null when there is none. */
    public static String name(long id) {
        Account found = BY_ID.get(id);
        return found == null ? null : found.account;
    }

    synchronized Account find(String account) {
        return account == null ? null : byAccount.get(key(account));
    }

    synchronized List<Account> findByIds(List<Long> ids) {
        List<Account> found = new ArrayList<>();
        for (Account account : byAccount.values()) {
            if (ids.contains(account.id)) {
                found.add(account);
            }
        }
        return found;
    }

    /** A new token for the account when the password is its own, else null. */
    synchronized String signIn(String account, String password) {
        Account found = find(account);
        if (found == null || !passwordMatches(found, password)) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, found);
        return token;
    }

    synchronized Account byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    synchronized void signOut(String token) {
        byToken.remove(token);
    }

    synchronized void remove(Account account) {
        byAccount.remove(key(account.account));
        BY_ID.remove(account.id);
        byToken.values().removeIf(held -> held == account);
    }

    synchronized void setPassword(Account account, String password) {
        account.salt = new byte[16];
        random.nextBytes(account.salt);
        account.passwordHash = hash(account.salt, password);
    }

    synchronized boolean passwordMatches(Account account, String password) {
        return password != null && MessageDigest.isEqual(account.passwordHash, hash(account.salt, password));
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return digest.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
