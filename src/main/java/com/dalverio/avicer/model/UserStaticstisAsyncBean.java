/*
 * Groups three parts of a user profile: a UserDtoBean, a TrendsStaticsticsBean and the attented
 * flag. UserDtoBean holds identity, certification and reply details, plus an embedded author
 * record; TrendsStaticsticsBean holds four counts. The outer class and every nested class are
 * plain holders whose getters return what the setters stored, with no validation or derived
 * values. Unset references come back null, and unset numbers and flags come back as 0 and false. A
 * caller reading getUserDto().getAuthorInfo() must therefore check each step for null.
 */
package com.dalverio.avicer.model;

public class UserStaticstisAsyncBean {

    /**
     * Null until setUserDto is called, because the outer class never creates an instance itself.
     */
    private UserDtoBean userDto;

    /**
     * Like userDto, this has no default instance, so the counts are only available after it is
     * set.
     */
    private TrendsStaticsticsBean trendsStaticstics;
    /**
     * Defaults to false. It is independent of the following and followMe flags inside the nested
     * author record; setting one never changes the others.
     */
    private boolean attented;

    public UserDtoBean getUserDto() {
        return userDto;
    }

    public void setUserDto(UserDtoBean userDto) {
        this.userDto = userDto;
    }

    public TrendsStaticsticsBean getTrendsStaticstics() {
        return trendsStaticstics;
    }

    public void setTrendsStaticstics(TrendsStaticsticsBean trendsStaticstics) {
        this.trendsStaticstics = trendsStaticstics;
    }

    public boolean isAttented() {
        return attented;
    }

    public void setAttented(boolean attented) {
        this.attented = attented;
    }

    /**
     * A static nested class, so it can be built without an outer instance. It holds user-level
     * fields alongside its own author record.
     */
    public static class UserDtoBean {

        /**
         * A numeric user id that is separate from authorInfo.authorId; nothing here checks that
         * the two match.
         */
        private int id;
        private String headimgurl;
        private String nickName;
        /**
         * The nested author record has its own userIdentity. The two are set separately, so they
         * can differ.
         */
        private int userIdentity;
        private int userCertificationId;
        private String specialArea;
        private String company;
        private String titleName;
        /**
         * Stored next to certificateStatusName. The int and the string have independent setters,
         * so updating one leaves the other unchanged.
         */
        private int certificateStatus;
        private String certificateStatusName;
        private int replyCount;
        /**
         * An int like the counts around it. There is no range check, so any int is stored as
         * given.
         */
        private int replyRate;
        private int expertInvitations;
        /**
         * This type is the nested UserDtoBean.AuthorInfoBean. In this file it shadows
         * com.dalverio.avicer.model.AuthorInfoBean, and the two are not interchangeable.
         */
        private AuthorInfoBean authorInfo;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getUserIdentity() {
            return userIdentity;
        }

        public void setUserIdentity(int userIdentity) {
            this.userIdentity = userIdentity;
        }

        public int getUserCertificationId() {
            return userCertificationId;
        }

        public void setUserCertificationId(int userCertificationId) {
            this.userCertificationId = userCertificationId;
        }

        public String getSpecialArea() {
            return specialArea;
        }

        public void setSpecialArea(String specialArea) {
            this.specialArea = specialArea;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public int getCertificateStatus() {
            return certificateStatus;
        }

        public void setCertificateStatus(int certificateStatus) {
            this.certificateStatus = certificateStatus;
        }

        public String getCertificateStatusName() {
            return certificateStatusName;
        }

        public void setCertificateStatusName(String certificateStatusName) {
            this.certificateStatusName = certificateStatusName;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getReplyRate() {
            return replyRate;
        }

        public void setReplyRate(int replyRate) {
            this.replyRate = replyRate;
        }

        public int getExpertInvitations() {
            return expertInvitations;
        }

        public void setExpertInvitations(int expertInvitations) {
            this.expertInvitations = expertInvitations;
        }

        /**
         * Returns null if setAuthorInfo was never called. It returns the stored reference, so
         * changes made through it show in this bean.
         */
        public AuthorInfoBean getAuthorInfo() {
            return authorInfo;
        }

        public void setAuthorInfo(AuthorInfoBean authorInfo) {
            this.authorInfo = authorInfo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Has the author fields of the top-level AuthorInfoBean except isUnfold and followed. It
         * adds certificationInfo, company, identityType and talentInfo, and unlike the top-level
         * type it does not implement Serializable.
         */
        public static class AuthorInfoBean {

            private int authorId;
            /**
             * Separate from UserDtoBean.headimgurl. Both can be set, and nothing here keeps them
             * equal.
             */
            private String headimgurl;
            private String name;
            private boolean following;
            private boolean followMe;
            private int followCount;
            private String certificationName;
            private String titleName;
            private int userIdentity;
            // 用户身份名称
            private String userIdentityName;
            /**
             * A plain string next to certificationName; neither value is derived from the other.
             */
            private String certificationInfo;
            /**
             * Independent of the enclosing UserDtoBean.company, which may hold a different value.
             */
            private String company;
            //识别类型
            private int identityType;
            //擅长领域
            private String talentInfo;

            public String getTalentInfo() {
                return talentInfo;
            }

            public void setTalentInfo(String talentInfo) {
                this.talentInfo = talentInfo;
            }

            public int getIdentityType() {
                return identityType;
            }

            public void setIdentityType(int identityType) {
                this.identityType = identityType;
            }

            public String getUserIdentityName() {
                return userIdentityName;
            }

            public void setUserIdentityName(String userIdentityName) {
                this.userIdentityName = userIdentityName;
            }

            public int getAuthorId() {
                return authorId;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isFollowing() {
                return following;
            }

            public void setFollowing(boolean following) {
                this.following = following;
            }

            public boolean isFollowMe() {
                return followMe;
            }

            public void setFollowMe(boolean followMe) {
                this.followMe = followMe;
            }

            public int getFollowCount() {
                return followCount;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getCertificationName() {
                return certificationName;
            }

            public void setCertificationName(String certificationName) {
                this.certificationName = certificationName;
            }

            public String getTitleName() {
                return titleName;
            }

            public void setTitleName(String titleName) {
                this.titleName = titleName;
            }

            public String getCertificationInfo() {
                return certificationInfo;
            }

            public void setCertificationInfo(String certificationInfo) {
                this.certificationInfo = certificationInfo;
            }

            public int getUserIdentity() {
                return userIdentity;
            }

            public void setUserIdentity(int userIdentity) {
                this.userIdentity = userIdentity;
            }
        }
    }

    /**
     * Four independent int counts with no totals or derived values; each is 0 until it is set.
     */
    public static class TrendsStaticsticsBean {
        private int trendsCount;
        private int fansCount;
        private int likeCount;
        private int attentionCount;

        public int getTrendsCount() {
            return trendsCount;
        }

        public void setTrendsCount(int trendsCount) {
            this.trendsCount = trendsCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }
    }
}
