/*
 * Keeps a local copy of the user's product permissions and answers whether one is still valid.
 * syncAuthority fetches the permission list through HttpClient and inserts the mapped rows into
 * the local database. hasAuthority later queries those rows by user, product type and product
 * parameter, and accepts the first row whose date is not before today. Both methods refresh the
 * static session from BaseApplication before building a DaoUtil, so neither depends on setSession
 * having been called beforehand.
 */
package com.norraria.yantou.utils;

import android.content.Context;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.api.CPService;
import com.norraria.yantou.db.DaoUtil;
import com.norraria.yantou.entity.UserAuthorityDetail;
import com.norraria.yantou.greendao.DaoSession;
import com.norraria.yantou.greendao.UserAuthorityDetailDao;
import com.norraria.yantou.model.BaseReq;
import com.norraria.yantou.model.UserAuthorityResp;

import java.util.ArrayList;
import java.util.List;

public class AuthorityCheck {

    public static DaoSession session;

    public static DaoSession getSession() {
        return session;
    }

    public static DaoSession setSession(DaoSession session) {
        AuthorityCheck.session = session;
        return session;
    }

    /**
     * Runs asynchronously without a wait dialog. A null list is ignored and an empty list inserts
     * nothing. Nothing here deletes earlier rows, so each sync only adds through insertMultiple.
     */
    public static void syncAuthority(final Context context, String userId) {
        BaseReq baseReq = new BaseReq();
        baseReq.setUser_id(userId);

        HttpClient.subscribe(HttpClient.createService(CPService.class).getUserAuthorityDetail(), new BaseObserverY<List<UserAuthorityResp>>(context, false) {
            @Override
            public void onSuccess(List<UserAuthorityResp> userAuthorityList) {
                if (userAuthorityList != null) {
                    List<UserAuthorityDetail> userAuthorityDetailList = new ArrayList<>();
                    for (UserAuthorityResp userAuthorityResp : userAuthorityList) {
                        UserAuthorityDetail userAuthorityDetail = new UserAuthorityDetail();
                        userAuthorityDetail.setUrl(userAuthorityResp.getBegin_date());
                        // The response's expiry date is stored in the icon field, which
                        // hasAuthority passes to DateUtil.isNotBeforeToday as the validity date.
                        userAuthorityDetail.setIcon(userAuthorityResp.getExp_date());
                        userAuthorityDetail.setRemark(userAuthorityResp.getRemark());
                        userAuthorityDetail.setDescription(userAuthorityResp.getProd_param());
                        userAuthorityDetail.setCode(userAuthorityResp.getProd_type());
                        userAuthorityDetail.setTitle(userAuthorityResp.getUser_id());
                        userAuthorityDetailList.add(userAuthorityDetail);
                    }

                    AuthorityCheck.setSession(BaseApplication.getDaoSession());
                    DaoUtil<UserAuthorityDetail> daoUtil = new DaoUtil<UserAuthorityDetail>(UserAuthorityDetail.class, AuthorityCheck.getSession().getUserAuthorityDetailDao());
                    daoUtil.insertMultiple(userAuthorityDetailList);
                }
            }
        });
    }

    /**
     * Returns false for any type other than the kx, ar and hd constants, because the list then
     * stays null. For ar, the au0322 market ignores id and matches any row with product type "zl";
     * other markets match the id as the other types do. Example: type "kx" with id "42" returns
     * true only if some row for userId with type "kx" and parameter "42" has a date that
     * isNotBeforeToday accepts.
     */
    public static boolean hasAuthority(String type, String id, String market, String userId) {
        boolean retVal = false;
        AuthorityCheck.setSession(BaseApplication.getDaoSession());
        DaoUtil<UserAuthorityDetail> daoUtil = new DaoUtil<UserAuthorityDetail>(UserAuthorityDetail.class, AuthorityCheck.getSession().getUserAuthorityDetailDao());
        List<UserAuthorityDetail> userAuthorityList = null;
        if (Constant.KX_TYPE.equals(type)) {
            userAuthorityList = daoUtil.queryByConditions(
                    UserAuthorityDetailDao.Properties.UserId.eq(userId),
                    UserAuthorityDetailDao.Properties.ProdType.eq(Constant.KX_TYPE),
                    UserAuthorityDetailDao.Properties.ProdParam.eq(id)
            );
        } else if (Constant.AR_TYPE.equals(type)) {
            if (Constant.AU0322_CODE.equals(market)){
                userAuthorityList = daoUtil.queryByConditions(
                        UserAuthorityDetailDao.Properties.UserId.eq(userId),
                        UserAuthorityDetailDao.Properties.ProdType.eq("zl")
                );
            }else {
                userAuthorityList = daoUtil.queryByConditions(
                        UserAuthorityDetailDao.Properties.UserId.eq(userId),
                        UserAuthorityDetailDao.Properties.ProdType.eq(Constant.AR_TYPE),
                        UserAuthorityDetailDao.Properties.ProdParam.eq(id)
                );
            }


        } else if (Constant.HD_TYPE.equals(type)) {
            userAuthorityList = daoUtil.queryByConditions(
                    UserAuthorityDetailDao.Properties.UserId.eq(userId),
                    UserAuthorityDetailDao.Properties.ProdType.eq(Constant.HD_TYPE),
                    UserAuthorityDetailDao.Properties.ProdParam.eq(id));
        }
        if (userAuthorityList != null && userAuthorityList.size() > 0) {
            for (UserAuthorityDetail userAuthorityDetail : userAuthorityList) {
                if (DateUtil.isNotBeforeToday(userAuthorityDetail.getIcon())) {
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }
}
