/*
 * Serves classroom data by delegating to two data-access objects: category and tag lookups go to
 * the category DAO with the target fixed to "classroom", while classroom listings go to the
 * classroom DAO. Both DAOs are created in the constructor and held final, so each service instance
 * owns its own pair.
 */
package com.weldemex.kuozhi.clean.biz.service.classroom;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.clean.biz.service.category.CategoryDaoImpl;
import com.weldemex.kuozhi.clean.biz.service.category.ICategoryDao;
import com.weldemex.kuozhi.clean.biz.service.classroom.dao.ClassroomDaoImpl;
import com.weldemex.kuozhi.clean.biz.service.classroom.dao.IClassroomDao;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import rx.Observable;

public class ClassroomServiceImpl implements IClassroomService {
    private final ICategoryDao mCategoryDao;
    private final IClassroomDao mClassroomDao;
    public ClassroomServiceImpl(){
        mCategoryDao = new CategoryDaoImpl();
        mClassroomDao = new ClassroomDaoImpl();
    }
    @Override
    public Observable<DataResult<TrainingCategory>> getClassroomCategory(String token) {
        return mCategoryDao.getCategory("classroom",token);
    }

    @Override
    public Observable<DataResult<TrainingTag>> getTrainingTags(int id, int limit, String token) {
        // Source is fixed at 1 here, the same value the course service passes; id and limit come
        // from the caller.
        return mCategoryDao.getTrainingTags("classroom",1,id,limit,token);
    }

    @Override
    public Observable<DataResult<TrainingData>> getClassroom(int tagId, String creator, String freeType, int start, int limit, String token) {
        return mClassroomDao.getClassroom(tagId,creator,freeType,start,limit,token);
    }
}
