/*
 * Account holder parsed from a six-column CSV row through fromColumns, the only way to build one
 * since the constructor is private. Each column goes through the matching StringDecoder method.
 * Equality and hashing use the uid alone, so Bank groups the accounts of rows with the same uid
 * under one owner even if their names or addresses differ.
 */
package me.zallelix.jcash.banking.accounts;

import java.util.Objects;

import me.zallelix.jcash.Logging;
import me.zallelix.jcash.decode.StringDecoder;

/**
 * An Owner describes the user of a {@link Account}.
 * 
 * Owners are identified by their uid only.
 */
public final class Owner {

    private final int uid;
    private final String familyName;
    private final String name;
    private final String street;
    private final int zip;
    private final String city;
    
    private Owner(int uid,
            String familyName,
            String name,
            int zip,
            String city,
            String street) {
        this.uid = uid;
        this.familyName = familyName;
        this.name = name;
        this.zip = zip;
        this.city = city;
        this.street = street;
    }
    
    /**
     * Entry point for creating a new {@link Owner} object from a valid set of columns
     * from a account CSV file
     * 
     * @param columns array containing exactly six CSV columns
     * @return an owner object instance
     * @throws IllegalArgumentException if {@code columns} does not contain exactly six columns
     * @throws NullPointerException if {@code columns} is null
     */
    public static Owner fromColumns(final String... columns) throws IllegalArgumentException, NullPointerException {
        Objects.requireNonNull(columns);
        Logging.LOGGER.finer("parsing owner from columns");
        // The count is checked before any decoding, so a short row fails without touching the
        // decoders.
        if(columns.length != 6) {
            throw new IllegalArgumentException("Invalid number of columns: " + columns.length);
        }
        
        //decode owner fields
        Logging.LOGGER.finer("Decoding owner fields");
        // Column order is uid, family name, name, street, zip, city; the constructor takes zip,
        // city and street in a different order, so arguments are passed by meaning, not by
        // position.
        int uid = StringDecoder.decodeUniqueIdentificationNumber(columns[0]);
        String familyName = StringDecoder.decodeName(columns[1]);
        String name = StringDecoder.decodeName(columns[2]);
        String street = StringDecoder.decodeStreet(columns[3]);
        int zip = StringDecoder.decodeUniqueIdentificationNumber(columns[4]);
        String city = StringDecoder.decodeName(columns[5]);
        
        return new Owner(uid, familyName, name, zip, city, street);
    }
    
    /**
     * Widens the int uid to long; equals compares through this getter, which gives the same result
     * as comparing the ints.
     */
    public long getUid() {
        return this.uid;
    }

    public String getFamilyName() {
        return this.familyName;
    }

    public String getName() {
        return this.name;
    }

    public int getZip() {
        return this.zip;
    }

    public String getCity() {
        return this.city;
    }

    public String getStreet() {
        return this.street;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(this.uid);
    }
    
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Owner) {
            return this.uid == ((Owner)obj).getUid();
        }
        return false;
    }
    
    @Override
    public String toString() {
        // The uid is printed as eight hex digits, so 255 becomes 000000ff.
        return String.format("@Owner[uid=%08x, familyName=%s, name=%s, zip=%s, city=%s, street=%s]", uid, familyName, name, zip, city, street);
    }
}
