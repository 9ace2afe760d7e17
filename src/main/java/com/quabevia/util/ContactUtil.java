/*
 * Process-wide singleton that reads every phone row from the contacts provider. Rows are merged by
 * contact id into ContactData with pinyin spellings and sorted by index letter, with # last. Each
 * contact's photo is read once and kept by id in photos. As in the call-log helper, the loaded and
 * notified pair tells a listener of each load once. buildGroupIndex later flattens the sorted list
 * into groupHeads and groupIndex for jumping to a letter.
 */
package com.quabevia.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.quabevia.data.ContactData;
import com.quabevia.data.PhoneNumber;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 手机通讯录：按索引字母排好的联系人、头像，以及邀请页用的分组。
 */
public final class ContactUtil {

    private static ContactUtil instance;

    public static synchronized ContactUtil getInstance() {
        if (instance == null) {
            instance = new ContactUtil();
        }
        return instance;
    }

    /**
     * loaded stays true after the first load; notified is reset on each load so the current
     * listener is told again.
     */
    public boolean loaded;
    public boolean notified;
    /**
     * The keys are contact id strings, the same value stored as each contact's group; contacts
     * without a photo have no entry.
     */
    public Map photos = new HashMap(); // group -> byte[]
    public List groupHeads = new ArrayList(); // ContactData, one per contact, listPhone = first number
    /**
     * Filled only by buildGroupIndex, not by loading, so these stay stale after a reload until it
     * is called again.
     */
    public HashMap groupIndex = new HashMap(); // letter -> first position in groupHeads

    private List contacts = new ArrayList();
    private ContactListener listener;

    public final synchronized void loadContacts(Context context) {
        Map byId = new LinkedHashMap();
        Map photoMap = new HashMap();
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[] { Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE }, null, null, null);
        try {
            while (cursor != null && cursor.moveToNext()) {
                // Rows whose cleaned number is not all digits are skipped: "010-1234 5678" becomes
                // "01012345678", while "*123#" is dropped. A contact whose numbers are all dropped
                // never appears.
                String number = PhoneUtil.normalizePhone(cursor.getString(2));
                if (number == null) {
                    continue;
                }
                String id = cursor.getString(0);
                ContactData contact = (ContactData) byId.get(id);
                if (contact == null) {
                    // The first kept row of a contact decides its spellings; later rows only add
                    // numbers.
                    contact = newContact(id, cursor.getString(1));
                    byId.put(id, contact);
                    // One photo lookup per contact, on this same thread, using the numeric
                    // CONTACT_ID.
                    byte[] photo = readPhoto(context, Long.parseLong(id));
                    if (photo != null) {
                        photoMap.put(id, photo);
                    }
                }
                contact.addPhone(new PhoneNumber(number, cursor.getInt(3)));
            }
        } catch (Exception e) {
            // Any error stops the reading; the contacts gathered so far are still sorted and
            // published.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List list = new ArrayList(byId.values());
        // Example keys: 北京 gives "B" + "BEIJING", and "123" gives "{" + "123", which sorts after
        // every lettered contact.
        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                return sortKey((ContactData) o1).compareTo(sortKey((ContactData) o2));
            }
        });
        // The new list replaces the old one only once it is complete and sorted.
        photos = photoMap;
        contacts = list;
        loaded = true;
        notified = false;
        notifyListener();
    }

    // 姓名逐字对应：pinyinName 为全拼，shortSpell 为每个字的首字母，name 为索引字母
    private static ContactData newContact(String id, String displayName) {
        // Tones are dropped and ü is written as v, so 绿 spells lv.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder pinyin = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        // Characters without pinyin, such as Latin letters and digits, keep themselves as their
        // spelling, so "Tom" gives pinyin "Tom" and initials "TOM".
        for (char ch : displayName.toCharArray()) {
            String spell = String.valueOf(ch);
            try {
                String[] spells = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                if (spells != null && spells.length > 0) {
                    // Only the first reading of a character with several readings is used.
                    spell = spells[0];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            pinyin.append(spell);
            // One initial per character, so initials is as long as displayName.
            initials.append(Character.toUpperCase(spell.charAt(0)));
        }
        ContactData contact = new ContactData();
        contact.setSearchKey(displayName);
        contact.setPinyinName(pinyin.toString());
        contact.setShortSpell(initials.toString());
        // An empty name gives '#', and so does a first initial outside A–Z, such as a digit.
        char letter = initials.length() > 0 ? initials.charAt(0) : '#';
        contact.setName(letter >= 'A' && letter <= 'Z' ? String.valueOf(letter) : "#");
        contact.setGroup(id);
        return contact;
    }

    // "#" 排在 Z 之后
    private static String sortKey(ContactData contact) {
        // '{' has a higher code than 'Z' and the other uppercase letters, so a plain string
        // compare puts these contacts last.
        String letter = contact.getName().equals("#") ? "{" : contact.getName();
        // pinyinName is empty only for an empty name; the search key is used instead.
        String spell = contact.pinyinName.length() > 0 ? contact.pinyinName : contact.getSearchKey();
        // Upper-casing makes the spelling compare case-insensitive; Collections.sort is stable, so
        // contacts with equal keys keep provider order.
        return letter + spell.toUpperCase();
    }

    private static byte[] readPhoto(Context context, long id) {
        try {
            // Opens the contact's thumbnail photo stream, or null when the contact has none.
            InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id));
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) != -1;) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            // Any read error gives null, and the contact is stored without a photo.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delivers at most once per load, to whichever listener is set when loading finishes or is
     * registered afterwards.
     */
    private void notifyListener() {
        if (listener != null && loaded && !notified) {
            notified = true;
            listener.onContactsLoaded(contacts);
        }
    }

    public final List getContacts() {
        return contacts;
    }

    /**
     * Linear scan over every contact and number that finds only an exact match with the normalized
     * stored form. With "13812345678" stored, passing "138 1234 5678" returns null. A number
     * shared by several contacts returns the first in sorted order.
     */
    public final ContactData getContact(String phone) {
        for (Iterator it = contacts.iterator(); it.hasNext();) {
            ContactData contact = (ContactData) it.next();
            for (Iterator p = contact.getPhones().iterator(); p.hasNext();) {
                if (((PhoneNumber) p.next()).getNumber().equals(phone)) {
                    return contact;
                }
            }
        }
        return null;
    }

    public final void setListener(ContactListener contactListener) {
        listener = contactListener;
        notifyListener();
    }

    /**
     * Meant to run after a load, because it walks the current sorted contacts. Each letter's
     * contacts are contiguous, so groupIndex maps a letter to the start of its block: names A, A,
     * B give {A: 0, B: 2}.
     */
    public final void buildGroupIndex() {
        groupHeads.clear();
        groupIndex.clear();
        for (Iterator it = contacts.iterator(); it.hasNext();) {
            ContactData contact = (ContactData) it.next();
            // Every loaded contact has at least one number, because one is created only for a row
            // whose number passed normalization; checked is also reset for a fresh selection.
            contact.listPhone = contact.getFirstPhone().getNumber();
            contact.checked = false;
            if (!groupIndex.containsKey(contact.getName())) {
                groupIndex.put(contact.getName(), groupHeads.size());
            }
            groupHeads.add(contact);
        }
    }

    public static void openInsertContact(Context context, String phone, String name) {
        // Hands off to the system contact editor with phone and name filled in; nothing is written
        // until the user saves there.
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        context.startActivity(intent);
    }
}
