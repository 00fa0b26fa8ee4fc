/*
 * Carries one product's full detail between Android components as a Parcelable. Each class writes
 * its fields to a Parcel in writeToParcel, and its protected Parcel constructor reads them back in
 * the same order. The static CREATOR of each class is what Parcel calls to run that constructor.
 * The outer object only wraps Data, which flattens eight strings, then three ints, then five
 * nested Parcelables, each built on the same pattern. The public no-argument constructors leave
 * every field at its default.
 */
package com.tortelin.youyou.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of product/detail: one product, passed between the booking screens as a Parcelable. City timezone is in minutes.
 */
public class ProductDetail implements Parcelable {

    /**
     * This may be null; writeParcelable then writes a null marker, and readParcelable restores
     * null.
     */
    private Data data;

    /**
     * Java adds no default constructor once the Parcel constructor is declared, so this empty one
     * is needed to build an instance without a Parcel; data stays null.
     */
    public ProductDetail() {
    }

    /**
     * Reads the single Data written by writeToParcel. The class loader lets Parcel load Data's
     * class from the name stored in the parcel and call its CREATOR.
     */
    protected ProductDetail(Parcel in) {
        data = in.readParcelable(Data.class.getClassLoader());
    }

    public Data getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no special objects such as file descriptors. Every
        // nested class here returns the same value.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed straight through, so the nested Data is written under the same
        // conditions as this wrapper.
        dest.writeParcelable(data, flags);
    }

    /**
     * Parcel looks up this public static field by name to rebuild instances. newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {
        @Override
        public ProductDetail createFromParcel(Parcel in) {
            return new ProductDetail(in);
        }

        @Override
        public ProductDetail[] newArray(int size) {
            return new ProductDetail[size];
        }
    };

    /**
     * The product itself. Its people bounds and service time are ints that stay 0 when unset,
     * while price and the billing bounds remain unparsed strings.
     */
    public static class Data implements Parcelable {

        private String id;
        private String name;
        private String image;
        private String service_desc;
        private String price;
        private String billing_number_desc;
        private String min_billing_number_of_people;
        private String max_billing_number_of_people;
        /**
         * Unlike the billing bounds just above, these are ints, so no parsing is needed to compare
         * them.
         */
        private int min_number_of_people;
        private int max_number_of_people;
        private int service_time;
        private CountryEntity country;
        private CityEntity city;
        private GuideEntity guide;
        private ServiceSubtypeEntity service_subtype;
        private CancellationPolicyEntity cancellation_policy;

        public Data() {
        }

        /**
         * The read order must mirror writeToParcel field for field: eight strings, three ints,
         * then five Parcelables. If the two int reads were swapped on this side only, a product
         * written with min 2 and max 8 would come back as min 8 and max 2. Moving a string past an
         * int shifts and misreads every later field.
         */
        protected Data(Parcel in) {
            id = in.readString();
            name = in.readString();
            image = in.readString();
            service_desc = in.readString();
            price = in.readString();
            billing_number_desc = in.readString();
            min_billing_number_of_people = in.readString();
            max_billing_number_of_people = in.readString();
            min_number_of_people = in.readInt();
            max_number_of_people = in.readInt();
            service_time = in.readInt();
            // Each nested read gets its own class's loader. A nested object written as null comes
            // back as null here, so getters such as getCity() may return null.
            country = in.readParcelable(CountryEntity.class.getClassLoader());
            city = in.readParcelable(CityEntity.class.getClassLoader());
            guide = in.readParcelable(GuideEntity.class.getClassLoader());
            service_subtype = in.readParcelable(ServiceSubtypeEntity.class.getClassLoader());
            cancellation_policy = in.readParcelable(CancellationPolicyEntity.class.getClassLoader());
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getService_desc() {
            return service_desc;
        }

        public String getPrice() {
            return price;
        }

        public String getBilling_number_desc() {
            return billing_number_desc;
        }

        public String getMin_billing_number_of_people() {
            return min_billing_number_of_people;
        }

        public String getMax_billing_number_of_people() {
            return max_billing_number_of_people;
        }

        public int getMin_number_of_people() {
            return min_number_of_people;
        }

        public int getMax_number_of_people() {
            return max_number_of_people;
        }

        public int getService_time() {
            return service_time;
        }

        public CountryEntity getCountry() {
            return country;
        }

        public CityEntity getCity() {
            return city;
        }

        public GuideEntity getGuide() {
            return guide;
        }

        public ServiceSubtypeEntity getService_subtype() {
            return service_subtype;
        }

        public CancellationPolicyEntity getCancellation_policy() {
            return cancellation_policy;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract the Parcel constructor reads back. A new field must
            // be added to both methods at the same position.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(service_desc);
            dest.writeString(price);
            dest.writeString(billing_number_desc);
            dest.writeString(min_billing_number_of_people);
            dest.writeString(max_billing_number_of_people);
            // These three ints sit between the strings and the nested objects, in the same min,
            // max, service-time order the reader uses.
            dest.writeInt(min_number_of_people);
            dest.writeInt(max_number_of_people);
            dest.writeInt(service_time);
            // Nested objects go last. writeParcelable stores each one's class name before its
            // contents, so the reader can find the matching CREATOR.
            dest.writeParcelable(country, flags);
            dest.writeParcelable(city, flags);
            dest.writeParcelable(guide, flags);
            dest.writeParcelable(service_subtype, flags);
            dest.writeParcelable(cancellation_policy, flags);
        }

        /**
         * Same role as the outer CREATOR; readParcelable reaches it when the wrapper reads its
         * data field.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * Keeps only the country name and parcels that single string.
         */
        public static class CountryEntity implements Parcelable {

            private String name;

            public CountryEntity() {
            }

            protected CountryEntity(Parcel in) {
                name = in.readString();
            }

            public String getName() {
                return name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
            }

            public static final Creator<CountryEntity> CREATOR = new Creator<CountryEntity>() {
                @Override
                public CountryEntity createFromParcel(Parcel in) {
                    return new CountryEntity(in);
                }

                @Override
                public CountryEntity[] newArray(int size) {
                    return new CountryEntity[size];
                }
            };
        }

        /**
         * Holds the city name and its timezone int, written and read in that order.
         */
        public static class CityEntity implements Parcelable {

            private String name;
            /**
             * Because the value is in minutes, a zone eight hours from UTC is stored as 480.
             * Multiply by 60000 to get milliseconds.
             */
            private int timezone;

            public CityEntity() {
            }

            protected CityEntity(Parcel in) {
                name = in.readString();
                timezone = in.readInt();
            }

            public String getName() {
                return name;
            }

            public int getTimezone() {
                return timezone;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeInt(timezone);
            }

            public static final Creator<CityEntity> CREATOR = new Creator<CityEntity>() {
                @Override
                public CityEntity createFromParcel(Parcel in) {
                    return new CityEntity(in);
                }

                @Override
                public CityEntity[] newArray(int size) {
                    return new CityEntity[size];
                }
            };
        }

        /**
         * Wraps one UserEntity. The guide's icon and name are reached through getUser(), which may
         * return null.
         */
        public static class GuideEntity implements Parcelable {

            private UserEntity user;

            public GuideEntity() {
            }

            /**
             * Reads the nested user with UserEntity's own loader, matching the single
             * writeParcelable call below.
             */
            protected GuideEntity(Parcel in) {
                user = in.readParcelable(UserEntity.class.getClassLoader());
            }

            public UserEntity getUser() {
                return user;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(user, flags);
            }

            public static final Creator<GuideEntity> CREATOR = new Creator<GuideEntity>() {
                @Override
                public GuideEntity createFromParcel(Parcel in) {
                    return new GuideEntity(in);
                }

                @Override
                public GuideEntity[] newArray(int size) {
                    return new GuideEntity[size];
                }
            };

            /**
             * The icon is parcelled before the name, and the Parcel constructor reads them in that
             * same order.
             */
            public static class UserEntity implements Parcelable {

                private String icon;
                private String name;

                public UserEntity() {
                }

                protected UserEntity(Parcel in) {
                    icon = in.readString();
                    name = in.readString();
                }

                public String getIcon() {
                    return icon;
                }

                public String getName() {
                    return name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(icon);
                    dest.writeString(name);
                }

                public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
                    @Override
                    public UserEntity createFromParcel(Parcel in) {
                        return new UserEntity(in);
                    }

                    @Override
                    public UserEntity[] newArray(int size) {
                        return new UserEntity[size];
                    }
                };
            }
        }

        /**
         * Holds two boolean flags and three unit strings. The flags travel as one byte each, since
         * this class writes booleans through writeByte.
         */
        public static class ServiceSubtypeEntity implements Parcelable {

            private boolean price_with_people;
            private boolean price_with_time;
            private String price_unit;
            private String time_unit;
            private String time_unit_type;

            public ServiceSubtypeEntity() {
            }

            protected ServiceSubtypeEntity(Parcel in) {
                // Any nonzero byte reads as true. writeToParcel only writes 1 or 0, so true goes
                // out as 1 and comes back as true.
                price_with_people = in.readByte() != 0;
                price_with_time = in.readByte() != 0;
                price_unit = in.readString();
                time_unit = in.readString();
                time_unit_type = in.readString();
            }

            public boolean isPrice_with_people() {
                return price_with_people;
            }

            public boolean isPrice_with_time() {
                return price_with_time;
            }

            public String getPrice_unit() {
                return price_unit;
            }

            public String getTime_unit() {
                return time_unit;
            }

            public String getTime_unit_type() {
                return time_unit_type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The flags are written in the same order the constructor reads them: people
                // first, then time. Then come the three strings.
                dest.writeByte(price_with_people ? (byte) 1 : (byte) 0);
                dest.writeByte(price_with_time ? (byte) 1 : (byte) 0);
                dest.writeString(price_unit);
                dest.writeString(time_unit);
                dest.writeString(time_unit_type);
            }

            public static final Creator<ServiceSubtypeEntity> CREATOR = new Creator<ServiceSubtypeEntity>() {
                @Override
                public ServiceSubtypeEntity createFromParcel(Parcel in) {
                    return new ServiceSubtypeEntity(in);
                }

                @Override
                public ServiceSubtypeEntity[] newArray(int size) {
                    return new ServiceSubtypeEntity[size];
                }
            };
        }

        /**
         * Holds the policy's name and content text, parcelled in that order.
         */
        public static class CancellationPolicyEntity implements Parcelable {

            private String name;
            private String content;

            public CancellationPolicyEntity() {
            }

            protected CancellationPolicyEntity(Parcel in) {
                name = in.readString();
                content = in.readString();
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(content);
            }

            public static final Creator<CancellationPolicyEntity> CREATOR = new Creator<CancellationPolicyEntity>() {
                @Override
                public CancellationPolicyEntity createFromParcel(Parcel in) {
                    return new CancellationPolicyEntity(in);
                }

                @Override
                public CancellationPolicyEntity[] newArray(int size) {
                    return new CancellationPolicyEntity[size];
                }
            };
        }
    }
}
