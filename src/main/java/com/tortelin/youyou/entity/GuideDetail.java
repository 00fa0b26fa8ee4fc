/*
 * Holds a nested profile record: a GuideDetail carries a status string, an untyped message and one
 * DataEntity. DataEntity keeps flat profile fields plus a UserEntity, lists of CarsEntity and
 * ProductsEntity, and its own CityEntity and CountryEntity. Each ProductsEntity in turn nests its
 * own city, country, service type, subtype and image classes. Every setter stores its argument as
 * given and every getter returns the stored value or reference, with no validation, copying or
 * derived fields. Numbers that are never set read as 0, flags as false, and objects or lists as
 * null.
 */
package com.tortelin.youyou.entity;

import java.util.List;

public class GuideDetail {

    /**
     * Typed as Object, so it can hold a string, a structure or null. Callers have to check its
     * runtime type before casting, because nothing here narrows it.
     */
    private Object message;
    private DataEntity data;
    /**
     * Kept as text; this class gives no meaning to any status value and never compares it.
     */
    private String status;

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Inside this class the simple names CityEntity and CountryEntity resolve to the copies
     * declared at its end, not to the same-named classes nested inside ProductsEntity.
     */
    public static class DataEntity {

        /**
         * Primitive fields have no unset state: a can_drive that was never set reads false, and an
         * id or order_count that was never set reads 0, the same as a real zero.
         */
        private boolean can_drive;
        /**
         * industry, avg_score and school are Object, so using avg_score as a number needs an
         * instanceof check and a cast; nothing in this class converts any of them.
         */
        private Object industry;
        private CityEntity city;
        private String education;
        private Object avg_score;
        /**
         * A flag only; whether identity_validated agrees with identity or identity_desc is not
         * checked here.
         */
        private boolean identity_validated;
        private int id;

        /**
         * join_time stays a string and is never parsed into a date here.
         */
        private String join_time;

        private String identity_desc;
        /**
         * Stores the caller's list reference, so its order and any duplicates are kept exactly as
         * passed.
         */
        private List<String> languages;
        /**
         * No range check: setLived_for_years(-1) stores -1.
         */
        private int lived_for_years;

        private Object school;
        private String identity;
        private String edu_major;
        private String intro;
        private int order_count;

        /**
         * Birth month and year are two separate ints with no check between them.
         * setBirth_month(13) keeps 13, and 0 is both a possible value and the unset value.
         */
        private int birth_month;
        /**
         * image_list and appraisals are wildcard lists, so their element type is not fixed;
         * elements read from them come back as Object and need casts.
         */
        private List<?> image_list;

        private List<?> appraisals;
        private int birth_year;

        /**
         * Plain assignment with no range check, like every setter in this class.
         */
        public void setBirth_month(int birth_month) {
            this.birth_month = birth_month;
        }

        public void setBirth_year(int birth_year) {
            this.birth_year = birth_year;
        }

        public void setCan_drive(boolean can_drive) {
            this.can_drive = can_drive;
        }

        /**
         * Takes DataEntity.CityEntity; an instance of ProductsEntity.CityEntity cannot be passed
         * here, even though its fields match.
         */
        public void setCity(CityEntity city) {
            this.city = city;
        }

        /**
         * The country field is declared further down, after this setter, which Java permits.
         */
        public void setCountry(CountryEntity country) {
            this.country = country;
        }

        /**
         * Of type DataEntity.CountryEntity, the copy declared at the end of this class.
         */
        private CountryEntity country;

        public void setEducation(String education) {
            this.education = education;
        }

        public void setEdu_major(String edu_major) {
            this.edu_major = edu_major;
        }

        public void setIndustry(Object industry) {
            this.industry = industry;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public void setAvg_score(Object avg_score) {
            this.avg_score = avg_score;
        }

        public void setIdentity_validated(boolean identity_validated) {
            this.identity_validated = identity_validated;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Stores the reference, so later changes to the passed UserEntity are seen through
         * getUser.
         */
        public void setUser(UserEntity user) {
            this.user = user;
        }

        public void setLived_for_years(int lived_for_years) {
            this.lived_for_years = lived_for_years;
        }

        public void setSchool(Object school) {
            this.school = school;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setIdentity_desc(String identity_desc) {
            this.identity_desc = identity_desc;
        }

        public void setJoin_time(String join_time) {
            this.join_time = join_time;
        }

        public void setImage_list(List<?> image_list) {
            this.image_list = image_list;
        }

        /**
         * Keeps the caller's list itself; adding to that list afterwards changes what getCars
         * returns.
         */
        public void setCars(List<CarsEntity> cars) {
            this.cars = cars;
        }


        /**
         * Also stores the list reference unchanged. Products are not checked against this entity's
         * city or country.
         */
        public void setProducts(List<ProductsEntity> products) {
            this.products = products;
        }

        public void setAppraisals(List<?> appraisals) {
            this.appraisals = appraisals;
        }

        public void setLanguages(List<String> languages) {
            this.languages = languages;
        }

        /**
         * Returns 0 when never set, which cannot be told apart from a stored 0.
         */
        public int getBirth_month() {
            return birth_month;
        }

        public int getBirth_year() {
            return birth_year;
        }

        /**
         * Boolean getters use the is prefix with the field name kept as is, so this is
         * isCan_drive.
         */
        public boolean isCan_drive() {
            return can_drive;
        }

        public CityEntity getCity() {
            return city;
        }

        public CountryEntity getCountry() {
            return country;
        }

        /**
         * user, cars and products are null until set, so code walking getCars or getProducts must
         * handle null as well as an empty list.
         */
        private UserEntity user;
        private List<CarsEntity> cars;
        private List<ProductsEntity> products;


        public String getEducation() {
            return education;
        }

        public String getEdu_major() {
            return edu_major;
        }

        public Object getIndustry() {
            return industry;
        }

        public String getIntro() {
            return intro;
        }

        public int getOrder_count() {
            return order_count;
        }

        /**
         * Returns whatever object was stored, possibly null, with no numeric conversion.
         */
        public Object getAvg_score() {
            return avg_score;
        }

        public boolean isIdentity_validated() {
            return identity_validated;
        }

        public int getId() {
            return id;
        }

        public UserEntity getUser() {
            return user;
        }

        public int getLived_for_years() {
            return lived_for_years;
        }

        public Object getSchool() {
            return school;
        }

        public String getIdentity() {
            return identity;
        }

        public String getIdentity_desc() {
            return identity_desc;
        }

        public String getJoin_time() {
            return join_time;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through the result affect
         * this entity.
         */
        public List<?> getImage_list() {
            return image_list;
        }

        public List<CarsEntity> getCars() {
            return cars;
        }

        public List<ProductsEntity> getProducts() {
            return products;
        }

        public List<?> getAppraisals() {
            return appraisals;
        }

        public List<String> getLanguages() {
            return languages;
        }


        /**
         * One vehicle entry: an id, a name, a seat count, an insurance flag and image strings.
         * Seat is an unbounded int, so 0 or negative counts are kept as given.
         */
        public static class CarsEntity {

            private int id;
            private String name;
            private int seat;
            private boolean insurance;
            /**
             * Holds the image strings in the order given; null until setImages is called.
             */
            private List<String> images;

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSeat(int seat) {
                this.seat = seat;
            }

            public void setInsurance(boolean insurance) {
                this.insurance = insurance;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSeat() {
                return seat;
            }

            /**
             * Returns false both when set to false and when never set.
             */
            public boolean isInsurance() {
                return insurance;
            }

            public List<String> getImages() {
                return images;
            }
        }

        /**
         * Account fields nested in DataEntity. Every member is a plain field with a setter and a
         * getter, with nothing derived.
         */
        public static class UserEntity {

            private int id;
            private String name;
            private String sex;
            private String image;
            private String icon;
            /**
             * A plain int whose unit this class does not define. 0 is also its unset value, so a
             * stored 0 and a missing timezone look the same.
             */
            private int timezone;

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setTimezone(int timezone) {
                this.timezone = timezone;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getImage() {
                return image;
            }

            public String getIcon() {
                return icon;
            }

            public int getTimezone() {
                return timezone;
            }
        }

        /**
         * One product entry from DataEntity's products list. Its CityEntity and CountryEntity are
         * its own nested classes, separate types from DataEntity's despite identical fields, so
         * moving a city or country between them means copying field by field.
         */
        public static class ProductsEntity {

            private int id;
            /**
             * No check ties the bounds together: a minimum of 5 and a maximum of 2 are stored
             * exactly as given.
             */
            private int max_number_of_people;
            private String name;
            /**
             * image is an untyped Object while images holds typed ImagesEntity entries. The two
             * are set independently, and nothing keeps them consistent.
             */
            private Object image;
            private CityEntity city;
            private CountryEntity country;
            private int min_number_of_people;
            private boolean car_available;
            /**
             * A double stored as given; nothing here rounds it or attaches a unit.
             */
            private double price;
            private boolean favorited;
            /**
             * Untyped like image, so any structure stored here has to be cast by the reader.
             */
            private Object guide;
            /**
             * A plain int with no unit defined in this class; how to read it may depend on the
             * subtype's time fields.
             */
            private int service_time;
            /**
             * service_subtype and service_type are separate objects, and nothing checks that the
             * subtype belongs to the type.
             */
            private ServiceSubtypeEntity service_subtype;
            private ServiceTypeEntity service_type;
            private List<ImagesEntity> images;

            /**
             * Wildcard list, so tag elements come back as Object.
             */
            private List<?> tags;

            public void setId(int id) {
                this.id = id;
            }

            public void setMax_number_of_people(int max_number_of_people) {
                this.max_number_of_people = max_number_of_people;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setImage(Object image) {
                this.image = image;
            }

            public void setCity(CityEntity city) {
                this.city = city;
            }

            public void setCountry(CountryEntity country) {
                this.country = country;
            }

            public void setMin_number_of_people(int min_number_of_people) {
                this.min_number_of_people = min_number_of_people;
            }

            public void setCar_available(boolean car_available) {
                this.car_available = car_available;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setFavorited(boolean favorited) {
                this.favorited = favorited;
            }

            public void setGuide(Object guide) {
                this.guide = guide;
            }

            public void setService_time(int service_time) {
                this.service_time = service_time;
            }

            public void setService_subtype(ServiceSubtypeEntity service_subtype) {
                this.service_subtype = service_subtype;
            }

            public void setService_type(ServiceTypeEntity service_type) {
                this.service_type = service_type;
            }

            public void setImages(List<ImagesEntity> images) {
                this.images = images;
            }

            public void setTags(List<?> tags) {
                this.tags = tags;
            }

            public int getId() {
                return id;
            }

            public int getMax_number_of_people() {
                return max_number_of_people;
            }

            public String getName() {
                return name;
            }

            public Object getImage() {
                return image;
            }

            public CityEntity getCity() {
                return city;
            }

            public CountryEntity getCountry() {
                return country;
            }

            public int getMin_number_of_people() {
                return min_number_of_people;
            }

            public boolean isCar_available() {
                return car_available;
            }

            public double getPrice() {
                return price;
            }

            public boolean isFavorited() {
                return favorited;
            }

            public Object getGuide() {
                return guide;
            }

            public int getService_time() {
                return service_time;
            }

            public ServiceSubtypeEntity getService_subtype() {
                return service_subtype;
            }

            public ServiceTypeEntity getService_type() {
                return service_type;
            }

            public List<ImagesEntity> getImages() {
                return images;
            }

            public List<?> getTags() {
                return tags;
            }

            /**
             * Resolves inside ProductsEntity and is what getCity on a product returns. It is
             * distinct from DataEntity.CityEntity.
             */
            public static class CityEntity {

                private String en_name;
                private int id;
                private String name;
                private String image;
                /**
                 * Plain int, 0 when unset; no unit is defined here.
                 */
                private int timezone;

                public void setEn_name(String en_name) {
                    this.en_name = en_name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setTimezone(int timezone) {
                    this.timezone = timezone;
                }

                public String getEn_name() {
                    return en_name;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public int getTimezone() {
                    return timezone;
                }
            }

            /**
             * The product's country type, distinct from DataEntity.CountryEntity.
             */
            public static class CountryEntity {

                private String en_name;
                private int id;
                private String name;
                private String image;
                /**
                 * Untyped Object, so its shape is not fixed by this class and readers must check
                 * its type before use.
                 */
                private Object cities;

                public void setEn_name(String en_name) {
                    this.en_name = en_name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setCities(Object cities) {
                    this.cities = cities;
                }

                public String getEn_name() {
                    return en_name;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public Object getCities() {
                    return cities;
                }
            }

            /**
             * Stores unit strings and two pricing flags. The class computes no price from them;
             * each value is simply kept and returned.
             */
            public static class ServiceSubtypeEntity {

                private int id;
                private String name;
                private String price_unit;
                private String time_unit;
                private String time_unit_type;
                /**
                 * price_with_people and price_with_time are independent flags, and both may be
                 * true or both false.
                 */
                private boolean price_with_people;
                private boolean price_with_time;

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPrice_unit(String price_unit) {
                    this.price_unit = price_unit;
                }

                public void setTime_unit(String time_unit) {
                    this.time_unit = time_unit;
                }

                public void setTime_unit_type(String time_unit_type) {
                    this.time_unit_type = time_unit_type;
                }

                public void setPrice_with_people(boolean price_with_people) {
                    this.price_with_people = price_with_people;
                }

                public void setPrice_with_time(boolean price_with_time) {
                    this.price_with_time = price_with_time;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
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

                public boolean isPrice_with_people() {
                    return price_with_people;
                }

                public boolean isPrice_with_time() {
                    return price_with_time;
                }
            }

            /**
             * Holds only an id and a name, both stored and returned unchanged.
             */
            public static class ServiceTypeEntity {

                private int id;
                private String name;

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            /**
             * One image entry: a url string and an untyped desc, either of which may be null.
             */
            public static class ImagesEntity {

                private String url;
                private Object desc;

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setDesc(Object desc) {
                    this.desc = desc;
                }

                public String getUrl() {
                    return url;
                }

                public Object getDesc() {
                    return desc;
                }
            }
        }

        /**
         * Same fields as ProductsEntity.CityEntity but a separate type; this is what
         * DataEntity.getCity returns and setCity accepts.
         */
        public static class CityEntity {

            private String en_name;
            private int id;
            private String name;
            private String image;
            private int timezone;

            public void setEn_name(String en_name) {
                this.en_name = en_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setTimezone(int timezone) {
                this.timezone = timezone;
            }

            public String getEn_name() {
                return en_name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public int getTimezone() {
                return timezone;
            }
        }

        /**
         * Returned by DataEntity.getCountry and accepted by setCountry; it is not interchangeable
         * with the product's CountryEntity.
         */
        public static class CountryEntity {

            private String en_name;
            private int id;
            private String name;
            private String image;
            private Object cities;

            public void setEn_name(String en_name) {
                this.en_name = en_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setCities(Object cities) {
                this.cities = cities;
            }

            public String getEn_name() {
                return en_name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            /**
             * Returns the stored Object unchanged, possibly null.
             */
            public Object getCities() {
                return cities;
            }
        }
    }
}
